package com.torbera.themeeditor;

import android.view.View;
import android.widget.TextView;

class WallpaperPickClickListener implements View.OnClickListener {
    final WallpaperFragment fragment;
    final TextView themeTextView;

    WallpaperPickClickListener(WallpaperFragment fragment, TextView themeTextView) {
        this.fragment = fragment;
        this.themeTextView = themeTextView;
    }

    @Override
    public void onClick(View view) {
    }
}
