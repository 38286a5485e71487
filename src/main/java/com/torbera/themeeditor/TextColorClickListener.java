/*
 * Opens a colour picker for the text previews. The four preview views are handed on through this
 * listener's fields, which TextColorSelectedListener reads back as owner.clockImage and the others
 * to redraw them.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.ImageView;

import com.chiralcode.colorpicker.ColorPickerDialog;

class TextColorClickListener implements View.OnClickListener {
  
    /**
     * Only its context is read here, to build the dialog.
     */
    final TextStyleFragment owner;
    final ImageView clockImage;
    final ImageView dateImage;
    final ImageView titleImage;
    final ImageView sampleImage;

    TextColorClickListener(TextStyleFragment owner, ImageView clockImage, ImageView dateImage, ImageView titleImage, ImageView sampleImage) {
        this.owner = owner;
        this.clockImage = clockImage;
        this.dateImage = dateImage;
        this.titleImage = titleImage;
        this.sampleImage = sampleImage;
    }

    @Override
    public void onClick(View view) {
        // The picker starts from clockText's color only, but a chosen color is applied to all
        // four previews.
        new ColorPickerDialog(owner.getContext(), ThemeConfig.clockText.getColor(), new TextColorSelectedListener(this)).show();
    }
}
