/*
 * Opens a colour picker that starts at the saved secondary colour. It hands the picker a
 * SecondaryColorSelectedListener, which reads colorView back from this listener.
 */
package com.torbera.themeeditor;

import android.view.View;

import com.chiralcode.colorpicker.ColorPickerDialog;

class SecondaryColorButtonClickListener implements View.OnClickListener {
    
final SecondaryColorFragment owner;
    final View colorView;

   
    SecondaryColorButtonClickListener(SecondaryColorFragment owner, View colorView) {
        this.owner = owner;
       this.colorView = colorView;
    }

    @Override
    public void onClick(View view) {
        new ColorPickerDialog(owner.getContext(), ThemeConfig.secondaryColor.getColor(), new SecondaryColorSelectedListener(this)).show();
    }
}
