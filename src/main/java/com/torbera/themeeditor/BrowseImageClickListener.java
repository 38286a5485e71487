package com.torbera.themeeditor;

import android.view.View;

class BrowseImageClickListener implements View.OnClickListener {
    final DialpadBackgroundFragment fragment;

    BrowseImageClickListener(DialpadBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
