package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ThemeImportFragment owner;
    final RadioButton customRadio;
    final TextView statusText;
    final Button enableButton;
    final Button secondButton;
    final RadioButton importRadio;

    ThemeCheckedListener(ThemeImportFragment owner, RadioButton customRadio, TextView statusText, Button enableButton, Button secondButton, RadioButton importRadio) {
        this.owner = owner;
        this.customRadio = customRadio;
        this.statusText = statusText;
        this.enableButton = enableButton;
        this.secondButton = secondButton;
        this.importRadio = importRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton p1, boolean p2) {
        if (customRadio.isChecked()) {
            ThemeResources.themeImportChecked = false;
            statusText.setText(R.string.no_theme_selected);
            enableButton.setEnabled(false);
            secondButton.setEnabled(true);
            importRadio.setChecked(false);
            customRadio.setChecked(true);
        } else {
            enableButton.setEnabled(true);
            secondButton.setEnabled(false);
            importRadio.setChecked(true);
        }
    }
}
