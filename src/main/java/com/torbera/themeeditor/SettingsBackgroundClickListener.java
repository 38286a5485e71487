package com.torbera.themeeditor;

import android.view.View;

/**
 * Opens the image screen for the settings background.
 */
class SettingsBackgroundClickListener implements View.OnClickListener {
    final EditorMenuFragment fragment;

    SettingsBackgroundClickListener(EditorMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showFragment(new ImageFragment(), true);
    }
}
