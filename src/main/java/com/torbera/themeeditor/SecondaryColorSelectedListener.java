/*
 * Applies a picked secondary colour. The colour is stored in ThemeConfig, painted on the button
 * listener's colorView, and set as the shared iconSpinnerAdapter's tint.
 */
package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class SecondaryColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {
  
    final SecondaryColorButtonClickListener owner;

    SecondaryColorSelectedListener(SecondaryColorButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        ThemeConfig.secondaryColor.setColor(color);
        owner.colorView.setBackgroundColor(color);
        ThemeEditorAdapters.iconSpinnerAdapter.setTintColor(color);
    }
}
