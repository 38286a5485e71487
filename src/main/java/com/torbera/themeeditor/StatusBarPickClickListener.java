/*
 * Builds a grid dialog of installed themes on Pick and records the tapped theme as the status
 * bar's import source. onClick creates the adapter and dialog and stores them. onItemClick reads
 * the same adapter and dismisses the stored dialog, so it relies on onClick having run first.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Shows the installed themes in a grid dialog; the tapped one becomes the status bar's imported
 * theme.
 */
class StatusBarPickClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final StatusBarFragment fragment;
    final TextView themeTextView;
    /**
     * Replaced on every Pick, so onItemClick always resolves the position against the grid that is
     * currently showing.
     */
    ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    StatusBarPickClickListener(StatusBarFragment fragment, TextView themeTextView) {
        this.fragment = fragment;
        this.themeTextView = themeTextView;
    }

    @Override
    public void onClick(View view) {
        adapter = new ThemeEditorAdapters.ThemeGalleryAdapter(fragment.getContext());
        GridView gridView = new GridView(fragment.getContext());
        gridView.setAdapter(adapter);
        // The 96 dp column width is converted to pixels, for example 192 px at a density of 2.0.
        // AUTO_FIT then fits as many columns as the dialog width allows.
        gridView.setColumnWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, fragment.getResources().getDisplayMetrics()));
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setOnItemClickListener(this);
        // Kept on the fragment so onItemClick can dismiss it. The Cancel button has no listener
        // and only closes the dialog.
        fragment.dialog = new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.select_theme).setView(gridView)
                .setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Setting the flag only here means Import mode is on once a file has actually been chosen.
        ThemeResources.statusBarTheme = adapter.getItem(position);
        ThemeResources.statusBarImportChecked = true;
        // The label shows the file name as it is, extension included.
        themeTextView.setText(ThemeResources.statusBarTheme.getName());
        fragment.dialog.dismiss();
    }
}
