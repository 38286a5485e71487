package com.torbera.themeeditor;

import android.view.View;
import android.widget.ImageView;

import com.chiralcode.colorpicker.ColorPickerDialog;

class IconPreviewClickListener implements View.OnClickListener {
  
    final TextStyleFragment owner;
    final ImageView preview1;
    final ImageView preview2;
    final ImageView preview3;
    final ImageView preview4;

    IconPreviewClickListener(TextStyleFragment owner, ImageView preview1, ImageView preview2, ImageView preview3, ImageView preview4) {
        this.owner = owner;
        this.preview1 = preview1;
        this.preview2 = preview2;
        this.preview3 = preview3;
        this.preview4 = preview4;
    }

    @Override
    public void onClick(View view) {
        // The picker starts from previewText1's color only, but a chosen color is applied to all
        // four previews.
        new ColorPickerDialog(owner.getContext(), ThemeConfig.previewText1.getColor(), new IconColorSelectedListener(this)).show();
    }
}
