/*
 * One object is both the button's click listener and the grid's item listener, so the adapter
 * built in onClick is still there when onItemClick runs. onClick keeps the open dialog in the
 * fragment's field. onItemClick stores the pick in ThemeResources' static fields, shows its name,
 * then closes and clears that dialog.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

/**
 * Shows the installed themes in a grid dialog (as ThemeSelectClickListener does for fonts); the
 * tapped theme becomes the imported wallpaper.
 */
class WallpaperPickClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final WallpaperFragment fragment;
    final TextView themeTextView;
    ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    WallpaperPickClickListener(WallpaperFragment fragment, TextView themeTextView) {
        this.fragment = fragment;
        this.themeTextView = themeTextView;
    }

    @Override
    public void onClick(View view) {
        adapter = new ThemeEditorAdapters.ThemeGalleryAdapter(fragment.getContext());
        // With no themes, a message that only OK can close is shown and no grid dialog opens.
        if (adapter.getCount() == 0) {
            new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.cant_find_themes).setCancelable(false).setPositiveButton(R.string.ok, null).show();
            return;
        }
        GridView gridView = new GridView(fragment.getContext());
        gridView.setAdapter(adapter);
        gridView.setColumnWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0F, fragment.getResources().getDisplayMetrics()));
        gridView.setNumColumns(GridView.AUTO_FIT);
        // The spacing is 10 raw pixels, not dp, while the column width above is scaled from dp.
        gridView.setHorizontalSpacing(10);
        gridView.setVerticalSpacing(10);
        gridView.setOnItemClickListener(this);
        fragment.dialog = new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.select_theme).setView(gridView).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter kept from onClick, the same one the grid shows, so the item
        // matches the tapped cell.
        ThemeResources.importedWallpaper = adapter.getItem(position);
        ThemeResources.importWallpaper = true;
        themeTextView.setText(ThemeResources.importedWallpaper.getName());
        // The field is set back to null after dismissing, so it refers to a picker only while one
        // is open.
        fragment.dialog.dismiss();
        fragment.dialog = null;
    }
}
