package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

/**
 * Holds the pick in MmsSendFragment.normalColor and previews it on the swatch and the send icons;
 * Done saves it.
 */
class ColorPickedListener implements ColorPickerDialog.OnColorSelectedListener {
    final ColorPickListener owner;

    ColorPickedListener(ColorPickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        MmsSendFragment.normalColor = color;
        owner.colorView.setBackgroundColor(color);
        ThemeEditorAdapters.mmsIconAdapter.setTintColor(color);
    }
}
