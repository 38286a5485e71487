package com.torbera.themeeditor;

import android.view.View;
import android.widget.TextView;

class StatusBarPickClickListener implements View.OnClickListener {
    final StatusBarFragment fragment;
    final TextView themeTextView;

    StatusBarPickClickListener(StatusBarFragment fragment, TextView themeTextView) {
        this.fragment = fragment;
        this.themeTextView = themeTextView;
    }

    @Override
    public void onClick(View view) {
    }
}
