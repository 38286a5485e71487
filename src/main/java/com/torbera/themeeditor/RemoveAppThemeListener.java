package com.torbera.themeeditor;

import android.view.View;

class RemoveAppThemeListener implements View.OnClickListener {
    final ThemeEditorAdapters.LauncherAppAdapter adapter;
    final int index;

    RemoveAppThemeListener(ThemeEditorAdapters.LauncherAppAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
    }
}
