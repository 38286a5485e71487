package com.torbera.themeeditor;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final IconsCustomFragment fragment;

    SearchTextWatcher(IconsCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ThemeEditorAdapters.filterableLauncherAdapter.filterApps(s.toString());
    }
}
