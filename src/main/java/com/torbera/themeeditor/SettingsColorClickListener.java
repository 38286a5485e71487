/*
 * Each click builds a new ColorSettingsFragment and shows it through the hosting MainActivity,
 * passing true. The host activity must be a MainActivity, or the cast fails.
 */
package com.torbera.themeeditor;

import android.view.View;

/**
 * Opens the settings colour list.
 */
class SettingsColorClickListener implements View.OnClickListener {
    final EditorMenuFragment fragment;

    SettingsColorClickListener(EditorMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showFragment(new ColorSettingsFragment(), true);
    }
}
