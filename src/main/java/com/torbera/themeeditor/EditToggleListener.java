package com.torbera.themeeditor;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Shows the colour list while editing is on, as ColorSettingsFragment does when it opens. Done
 * keeps the state.
 */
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
        ColorSettingsFragment.editEnabled = isChecked;
        listView.setVisibility(isChecked ? LinearLayout.VISIBLE : LinearLayout.INVISIBLE);
    }
}
