package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class PrimaryColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener {
  
    final PrimaryColorButtonClickListener owner;

    PrimaryColorSelectedListener(PrimaryColorButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        // owner.colorView is the view given to the button listener's constructor, not the clicked one.
        // The call icon adapter is recolored too.
        ThemeConfig.primaryColor.setColor(color);
        owner.colorView.setBackgroundColor(color);
        ThemeEditorAdapters.contactsIconAdapter.setTintColor(color);
    }
}
