/*
 * Applies a picked colour in three places at once: the SoundEntry's color field, the swatch
 * background and the icon adapter's tint, so the stored value and the preview stay matched.
 */
package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ThemeColorSelectListener implements ColorPickerDialog.OnColorSelectedListener {
    final ThemeColorButtonListener owner;

    ThemeColorSelectListener(ThemeColorButtonListener themeColorButtonListener) {
        this.owner = themeColorButtonListener;
    }

    @Override
    public void onColorSelected(final int color) {
        owner.colorHolder.color = color;
        owner.colorView.setBackgroundColor(color);
        owner.adapter.setTintColor(color);
    }
}
