package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final IconsCustomFragment fragment;
    final Spinner iconPacksSpinner;

    AppItemClickListener(IconsCustomFragment fragment, Spinner iconPacksSpinner) {
        this.fragment = fragment;
        this.iconPacksSpinner = iconPacksSpinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
