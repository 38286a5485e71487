/*
 * Handles a tap on an app row of the icon screen. It first stores the row position in the
 * fragment. With no icon pack selected it opens the album picker; otherwise it shows the
 * fragment's pack dialog.
 */
package com.torbera.themeeditor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final IconsCustomFragment fragment;
    final Spinner iconPacksSpinner;

    AppItemClickListener(IconsCustomFragment fragment, Spinner iconPacksSpinner) {
        this.fragment = fragment;
        this.iconPacksSpinner = iconPacksSpinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fragment assigns the cropped image to this row's app.
        fragment.selectedIndex = position;
        // An empty spinner selection means no icon pack is in use, so the icon comes from one
        // gallery image, with the "limit" extra set to 1.
        if (iconPacksSpinner.getSelectedItem() == null) {
            Intent intent = new Intent(fragment.getContext(), AlbumSelectActivity.class);
            intent.putExtra("limit", 1);
            fragment.startActivityForResult(intent, 0);
        } else {
            // The chosen pack's icons, built by IconPackSelectedListener.
            fragment.dialog.show();
        }
    }
}
