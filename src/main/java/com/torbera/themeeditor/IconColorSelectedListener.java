package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class IconColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {
    final IconPreviewClickListener owner;

    IconColorSelectedListener(IconPreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        // Each setColor must come before its redraw, because the bitmap reads the color back from
        // the same entry. All four previews get one color and are drawn at 320x192.
        ThemeConfig.previewText1.setColor(color);
        owner.preview1.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.previewText1.getText(), ThemeConfig.previewText1.getFont(), 320, 192, ThemeConfig.previewText1.getColor()));
        ThemeConfig.previewText2.setColor(color);
        owner.preview2.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.previewText2.getText(), ThemeConfig.previewText2.getFont(), 320, 192, ThemeConfig.previewText2.getColor()));
        ThemeConfig.previewText3.setColor(color);
        owner.preview3.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.previewText3.getText(), ThemeConfig.previewText3.getFont(), 320, 192, ThemeConfig.previewText3.getColor()));
        ThemeConfig.previewText4.setColor(color);
        owner.preview4.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.previewText4.getText(), ThemeConfig.previewText4.getFont(), 320, 192, ThemeConfig.previewText4.getColor()));
    }
}
