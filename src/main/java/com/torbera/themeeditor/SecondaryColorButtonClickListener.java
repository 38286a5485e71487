package com.torbera.themeeditor;

import android.view.View;

import com.chiralcode.colorpicker.ColorPickerDialog;

class SecondaryColorButtonClickListener implements View.OnClickListener {
    
final SecondaryColorFragment owner;
    /**
     * This is the view repainted after a pick, and it is distinct from the clicked view passed to
     * onClick.
     */
    final View view;

   
    SecondaryColorButtonClickListener(SecondaryColorFragment owner, View view) {
        this.owner = owner;
       this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The picker opens preset to the stored secondary color.
        new ColorPickerDialog(owner.getContext(), ThemeConfig.secondaryColor.getColor(), new SecondaryColorSelectedListener(this)).show();
    }
}
