/*
 * Opens a ColorPickerDialog for the MMS send screen, starting from the saved pressed colour in
 * ThemeResources.mmsSendStyle. The picked colour goes to a ColorSelectListener, which reaches back
 * through this listener for colorView.
 */
package com.torbera.themeeditor;

import android.view.View;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorPickerOpenListener implements View.OnClickListener {
    final MmsSendFragment owner;
    final View colorView;

    ColorPickerOpenListener(MmsSendFragment mmsSendFragment, final View colorView) {
        this.owner = mmsSendFragment;
        this.colorView = colorView;
    }

    public void onClick(final View view) {
        new ColorPickerDialog(this.owner.getContext(), ThemeResources.mmsSendStyle.getPressedColor(), new ColorSelectListener(this)).show();
    }
}
