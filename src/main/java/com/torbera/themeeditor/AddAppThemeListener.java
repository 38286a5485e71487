/*
 * Lets the user give one launcher app a theme. A click builds a new theme gallery and opens the
 * selection dialog, with this object as its item listener. The pick then updates the shared
 * ThemeResources.appThemes list and refreshes the app list.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the installed themes; the tapped one becomes the theme of the app at index in
 * adapter.filteredApps, in place of any earlier one.
 */
class AddAppThemeListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final ThemeEditorAdapters.LauncherAppAdapter adapter;
    final int index;
    /**
     * Set in onClick, and onItemClick reads the tapped theme from it, so a pick only works after a
     * click.
     */
    ThemeEditorAdapters.ThemeGalleryAdapter themes;

    AddAppThemeListener(ThemeEditorAdapters.LauncherAppAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        themes = new ThemeEditorAdapters.ThemeGalleryAdapter(adapter.context);
        adapter.dialog = ThemeSelectFragment.showThemes(adapter.context, themes, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = adapter.filteredApps.get(index).activityInfo.packageName;
        ThemeResources.appThemes.removeIf(theme -> theme.getPackageName().equals(packageName));
        ThemeResources.appThemes.add(new ThemeResources.AppTheme(packageName, themes.getItem(position).getName()));
        adapter.dialog.dismiss();
        // Redraws the app rows after appThemes has changed.
        adapter.notifyDataSetChanged();
    }
}
