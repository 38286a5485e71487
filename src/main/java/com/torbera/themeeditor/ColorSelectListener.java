/*
 * Receives the colour picked in the dialog and stores it in the static
 * MmsSendFragment.pressedColor. It then paints the swatch view held by the ColorPickerOpenListener
 * that opened the dialog.
 */
package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorSelectListener implements ColorPickerDialog.OnColorSelectedListener {
    final ColorPickerOpenListener owner;

    ColorSelectListener(ColorPickerOpenListener colorPickerOpenListener) {
        this.owner = colorPickerOpenListener;
    }

    @Override
    public void onColorSelected(int color) {
        MmsSendFragment.pressedColor = color;
        owner.colorView.setBackgroundColor(color);
    }
}
