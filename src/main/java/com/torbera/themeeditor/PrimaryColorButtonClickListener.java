/*
 * Opens a colour picker that starts at the saved primary colour. The picked colour goes to
 * PrimaryColorSelectedListener, which reaches colorView through this listener.
 */
package com.torbera.themeeditor;

import android.view.View;

import com.chiralcode.colorpicker.ColorPickerDialog;

class PrimaryColorButtonClickListener implements View.OnClickListener {
    final PrimaryColorFragment owner;
   final View colorView;

   PrimaryColorButtonClickListener(PrimaryColorFragment owner, View colorView) {
        this.owner = owner;
       this.colorView = colorView;
    }

    @Override
    public void onClick(View view) {
        new ColorPickerDialog(owner.getContext(), ThemeConfig.primaryColor.getColor(), new PrimaryColorSelectedListener(this)).show();
    }
}
