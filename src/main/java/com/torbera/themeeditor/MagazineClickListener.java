package com.torbera.themeeditor;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

/**
 * Taps in the magazine list: the "add catalog" row adds a catalog, a catalog row selects or
 * deselects it, and a catalog's "add image" row opens the album picker for one image.
 */
class MagazineClickListener implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    final LockStyleFragment fragment;

    MagazineClickListener(LockStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MagazineData.Magazine.Catalog catalog = fragment.magazinePicker.adapter.getGroup(groupPosition);
        if (catalog == null) {
            fragment.magazinePicker.selection.catalogs.add(new MagazineData.Magazine.Catalog());
        } else {
            catalog.selected = !catalog.selected;
        }
        fragment.magazinePicker.adapter.notifyDataSetChanged();
        // Handled here, so catalogs are never collapsed.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (fragment.magazinePicker.adapter.getChild(groupPosition, childPosition) == null) {
            fragment.magazinePicker.catalog = groupPosition;
            Intent intent = new Intent(fragment.getContext(), AlbumSelectActivity.class);
            intent.putExtra("limit", 1);
            fragment.startActivityForResult(intent, 0);
        }
        return true;
    }
}
