package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class IconPackSelectedListener implements AdapterView.OnItemSelectedListener {
    final IconsCustomFragment fragment;
    final Spinner iconPacksSpinner;

    IconPackSelectedListener(IconsCustomFragment fragment, Spinner iconPacksSpinner) {
        this.fragment = fragment;
        this.iconPacksSpinner = iconPacksSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
