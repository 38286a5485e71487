package com.torbera.themeeditor;

import android.view.View;

class AddAppThemeListener implements View.OnClickListener {
    final ThemeEditorAdapters.LauncherAppAdapter adapter;
    final int index;

    AddAppThemeListener(ThemeEditorAdapters.LauncherAppAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
    }
}
