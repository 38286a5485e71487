/*
 * Applies one colour picked in the dialog to all four ThemeConfig texts (clock, date, title and
 * sample) and redraws each text's preview image in the owner's views from its stored text, font
 * size and the new colour.
 */
package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class TextColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {
    final TextColorClickListener owner;

    TextColorSelectedListener(TextColorClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        // Each colour is stored before its redraw, because the bitmap reads its colour back
        // through getColor() rather than using the picked value.
        ThemeConfig.clockText.setColor(color);
        owner.clockImage.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.clockText.getText(), ThemeConfig.clockText.getFontSize(), 320, 192, ThemeConfig.clockText.getColor()));
        ThemeConfig.dateText.setColor(color);
        owner.dateImage.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.dateText.getText(), ThemeConfig.dateText.getFontSize(), 320, 192, ThemeConfig.dateText.getColor()));
        ThemeConfig.titleText.setColor(color);
        owner.titleImage.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.titleText.getText(), ThemeConfig.titleText.getFontSize(), 320, 192, ThemeConfig.titleText.getColor()));
        ThemeConfig.sampleText.setColor(color);
        owner.sampleImage.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.sampleText.getText(), ThemeConfig.sampleText.getFontSize(), 320, 192, ThemeConfig.sampleText.getColor()));
    }
}
