package com.torbera.themeeditor;

import android.view.View;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorTextClickListener implements View.OnClickListener {
        final NavBarFragment owner;
    final TextView textView;

    ColorTextClickListener(NavBarFragment owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

        @Override
        public void onClick(View view) {
            // The picker starts from the colour the swatch shows. It is handed this listener, so the
            // bound textView stays reachable from it.
            new ColorPickerDialog(owner.getContext(), ThemeResources.sysbarSettings.iconColor, new ColorPickerListener(this)).show();
        }
    }
