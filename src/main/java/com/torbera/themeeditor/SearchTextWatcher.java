/*
 * Only afterTextChanged acts. On each edit it passes the field's whole text to the icon adapter's
 * filterIcons when one was given, and otherwise to ThemeEditorAdapters.filterableLauncherAdapter's
 * filterApps.
 */
package com.torbera.themeeditor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A search field's text filters the screen's app list, or, given an icon pack's adapter, the
 * pack's icons.
 */
class SearchTextWatcher implements TextWatcher {
    final IconsCustomFragment fragment;
    final ThemeEditorAdapters.IconPackIconAdapter iconAdapter;

    SearchTextWatcher(IconsCustomFragment fragment) {
        // A null icon adapter selects the app-list branch in afterTextChanged.
        this(fragment, null);
    }

    SearchTextWatcher(IconsCustomFragment fragment, ThemeEditorAdapters.IconPackIconAdapter iconAdapter) {
        this.fragment = fragment;
        this.iconAdapter = iconAdapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (iconAdapter != null) {
            iconAdapter.filterIcons(s.toString());
        } else {
            // The adapter is static, so this filters whatever list that field holds at the time of
            // the edit.
            ThemeEditorAdapters.filterableLauncherAdapter.filterApps(s.toString());
        }
    }
}
