package com.torbera.themeeditor;

import android.view.View;

class RemoveImageClickListener implements View.OnClickListener {
    final DialpadBackgroundFragment fragment;

    RemoveImageClickListener(DialpadBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
