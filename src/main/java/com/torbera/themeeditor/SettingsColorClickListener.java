package com.torbera.themeeditor;

import android.view.View;

class SettingsColorClickListener implements View.OnClickListener {
    final EditorMenuFragment fragment;

    SettingsColorClickListener(EditorMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
