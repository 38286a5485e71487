/*
 * Opens a colour picker that starts from ThemeResources.mmsSendStyle's normal colour.
 * ColorPickedListener receives the chosen colour and reaches owner and colorView through this
 * listener.
 */
package com.torbera.themeeditor;

import android.view.View;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorPickListener implements View.OnClickListener {
    final MmsSendFragment owner;
    final View colorView;

    ColorPickListener(MmsSendFragment owner, View colorView) {
        this.owner = owner;
        this.colorView = colorView;
    }

    @Override
    public void onClick(View view) {
        new ColorPickerDialog(owner.getContext(), ThemeResources.mmsSendStyle.getNormalColor(), new ColorPickedListener(this)).show();
    }
}
