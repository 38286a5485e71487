/*
 * Each tap builds a fresh ThemeGalleryAdapter and dialog through ThemeSelectFragment.showThemes,
 * with this object as the row listener. A picked row sets ThemeResources.selectedTheme, sets
 * themeImportChecked, puts the theme's name on the label and dismisses the dialog.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Shows the installed themes; the tapped one is the theme all applications are imported from.
 */
class ImportThemePickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final ThemeImportFragment fragment;
    final TextView label;
    ThemeEditorAdapters.ThemeGalleryAdapter adapter;
    AlertDialog dialog;

    ImportThemePickListener(ThemeImportFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        adapter = new ThemeEditorAdapters.ThemeGalleryAdapter(fragment.getContext());
        dialog = ThemeSelectFragment.showThemes(fragment.getContext(), adapter, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter and dialog come from the latest onClick, so a row click must follow a tap that
        // opened the dialog; otherwise both are still null.
        ThemeResources.selectedTheme = adapter.getItem(position);
        ThemeResources.themeImportChecked = true;
        label.setText(ThemeResources.selectedTheme.getName());
        dialog.dismiss();
    }
}
