package com.torbera.themeeditor;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.chiralcode.colorpicker.ColorPickerDialog;

/**
 * Opens the colour picker on the tapped colour and writes the pick back to it. The pick goes as
 * "#RRGGBB", so a colour stored with alpha keeps its alpha.
 */
class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final ColorSettingsFragment fragment;

    ColorItemClickListener(ColorSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new ColorPickerDialog(fragment.getContext(), Color.parseColor(ThemeEditorAdapters.settingsColorAdapter.getColor(position)),
                color -> ThemeEditorAdapters.settingsColorAdapter.setColor(String.format("#%06X", color & 0xFFFFFF), position)).show();
    }
}
