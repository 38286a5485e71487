/*
 * Each click opens a new ImageFragment aimed at the settings background through the hosting
 * MainActivity.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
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
        ImageFragment imageFragment = new ImageFragment();
        // The target travels as a fragment argument, so ImageFragment can read it after it is
        // created. Arguments must be set before the fragment is shown.
        Bundle arguments = new Bundle();
        arguments.putInt(ImageFragment.TARGET, ImageFragment.SETTINGS_BACKGROUND);
        imageFragment.setArguments(arguments);
        ((MainActivity) fragment.getActivity()).showFragment(imageFragment, true);
    }
}
