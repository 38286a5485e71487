package com.torbera.themeeditor;

import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final DialpadBackgroundFragment fragment;

    DoneClickListener(DialpadBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
