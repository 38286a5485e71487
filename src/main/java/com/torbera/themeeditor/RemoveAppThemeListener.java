/*
 * Each listener is bound to one row by the index given at construction.
 */
package com.torbera.themeeditor;

import android.view.View;

/**
 * Drops the theme chosen for the app at index in adapter.filteredApps.
 */
class RemoveAppThemeListener implements View.OnClickListener {
    final ThemeEditorAdapters.LauncherAppAdapter adapter;
    final int index;

    RemoveAppThemeListener(ThemeEditorAdapters.LauncherAppAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // index is read into filteredApps at click time, so the list must still hold that row.
        String packageName = adapter.filteredApps.get(index).activityInfo.packageName;
        // removeIf drops every theme for that package, duplicates included.
        ThemeResources.appThemes.removeIf(theme -> theme.getPackageName().equals(packageName));
        adapter.notifyDataSetChanged();
    }
}
