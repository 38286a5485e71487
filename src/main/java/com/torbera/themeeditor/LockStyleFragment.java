package com.torbera.themeeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;

/**
 * The lock screen style (spinner positions 0 to 4 are CURRENT, SLIDE, GOOGLE, POTTER and
 * MAGAZINE), its unlock and lock styles, and for MAGAZINE the magazine's catalogs and images.
 */
public class LockStyleFragment extends Fragment {
    MagazinePicker magazinePicker = new MagazinePicker();
    Spinner unlockSpinner;
    Spinner lockSpinner;

    /**
     * The magazine being edited, its list, and the catalog an image is being added to.
     */
    static class MagazinePicker {
        MagazineData.Magazine selection;
        ThemeEditorAdapters.MagazineAdapter adapter;
        ExpandableListView listView;
        int catalog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the album picker started by the catalog's "add image" row.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            MagazineData.Magazine.Catalog catalog = magazinePicker.selection.catalogs.get(magazinePicker.catalog);
            MagazineData.Magazine.Image image = new MagazineData.Magazine.Image();
            image.source = images.get(0).path;
            catalog.images.add(image);
            // The first image is the catalog's cover.
            if (catalog.cover == null) {
                catalog.cover = image.source;
            }
            magazinePicker.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_lock_style, container, false);
        Spinner styleSpinner = view.findViewById(R.id.styleSpinner);
        unlockSpinner = view.findViewById(R.id.unlockSpinner);
        lockSpinner = view.findViewById(R.id.lockSpinner);
        magazinePicker.listView = view.findViewById(R.id.magazineListView);
        unlockSpinner.setAdapter(ThemeEditorAdapters.unlockStyleAdapter);
        lockSpinner.setAdapter(ThemeEditorAdapters.previewFileAdapter);
        styleSpinner.setSelection(LockStyleSettings.style.ordinal());
        unlockSpinner.setSelection(LockStyleSettings.unlockStyle);
        lockSpinner.setSelection(LockStyleSettings.lockStyle);
        magazinePicker.selection = LockStyleSettings.magazineSelection != null ? LockStyleSettings.magazineSelection.copy() : new MagazineData.Magazine();
        magazinePicker.adapter = new ThemeEditorAdapters.MagazineAdapter(getContext(), magazinePicker.selection);
        magazinePicker.listView.setAdapter(magazinePicker.adapter);
        MagazineClickListener magazineClickListener = new MagazineClickListener(this);
        magazinePicker.listView.setOnGroupClickListener(magazineClickListener);
        magazinePicker.listView.setOnChildClickListener(magazineClickListener);
        // Shows the magazine list only while MAGAZINE is chosen.
        styleSpinner.setOnItemSelectedListener(new LockStyleSelectedListener(this));
        view.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.doneButton).setOnClickListener(new LockStyleDoneClickListener(this, styleSpinner));
        return view;
    }
}
