package com.torbera.themeeditor;

import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
    final LockScreenFragment fragment;

    WallpaperClickListener(LockScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
