package com.torbera.themeeditor;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

class EditToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ColorSettingsFragment fragment;
    final CheckBox editBox;
    final ListView listView;

    EditToggleListener(ColorSettingsFragment fragment, CheckBox editBox, ListView listView) {
        this.fragment = fragment;
        this.editBox = editBox;
        this.listView = listView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
