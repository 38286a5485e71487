package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorPickedListener implements ColorPickerDialog.OnColorSelectedListener {
    final ColorPickListener owner;

    ColorPickedListener(ColorPickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
    }
}
