package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the magazine picker only while the style spinner is at MAGAZINE (position 4).
 */
class LockStyleSelectedListener implements AdapterView.OnItemSelectedListener {
    final LockStyleFragment fragment;

    LockStyleSelectedListener(LockStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.magazinePicker.listView.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
