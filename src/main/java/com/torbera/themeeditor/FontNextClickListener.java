/*
 * Moves the editor from the font screen to the text style screen: a tap asks the hosting
 * MainActivity to show a new TextStyleFragment, passing true through to showFragment.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class FontNextClickListener implements View.OnClickListener {
    final FontFragment fragment;
    final Button pickButton;
    final TextView themeTextView;

    FontNextClickListener(FontFragment fragment, Button pickButton, TextView themeTextView) {
        this.fragment = fragment;
        this.pickButton = pickButton;
        this.themeTextView = themeTextView;
    }

    /**
     * The cast needs the fragment to be attached to a MainActivity; once detached, getActivity()
     * returns null and the call would throw.
     */
    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showFragment(new TextStyleFragment(), true);
    }
}
