/*
 * Opens StatusBarIconsFragment through MainActivity.showFragment. The fragment's activity must be
 * a MainActivity, or the cast throws ClassCastException.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class StatusBarNextClickListener implements View.OnClickListener {
    final StatusBarFragment fragment;
    final Button pickButton;
    final TextView themeTextView;

    StatusBarNextClickListener(StatusBarFragment fragment, Button pickButton, TextView themeTextView) {
        this.fragment = fragment;
        this.pickButton = pickButton;
        this.themeTextView = themeTextView;
    }

    /**
     * pickButton and themeTextView are held, but only the fragment is read here.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showFragment(new StatusBarIconsFragment(), true);
    }
}
