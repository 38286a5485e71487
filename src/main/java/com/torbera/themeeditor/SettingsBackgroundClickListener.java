package com.torbera.themeeditor;

import android.view.View;

class SettingsBackgroundClickListener implements View.OnClickListener {
    final EditorMenuFragment fragment;

    SettingsBackgroundClickListener(EditorMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
