package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

class RadioToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ThemeImportFragment owner;
    final RadioButton customRadio;
    final Button nextButton;
    final Button pickButton;
    final RadioButton importRadio;

    RadioToggleListener(ThemeImportFragment themeImportFragment, RadioButton radioButton, Button button, Button button2, RadioButton radioButton2) {
        this.owner = themeImportFragment;
        this.customRadio = radioButton;
        this.nextButton = button;
        this.pickButton = button2;
        this.importRadio = radioButton2;
    }

    /**
     * Both radios share this listener, so it reads customRadio's state rather than b. Setting a
     * radio to the state it already has does not fire listeners again, which keeps this from
     * looping.
     */
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        if (customRadio.isChecked()) {
            nextButton.setEnabled(true);
            pickButton.setEnabled(false);
            importRadio.setChecked(false);
            customRadio.setChecked(true);
        } else {
            nextButton.setEnabled(false);
            pickButton.setEnabled(true);
            ThemeResources.themeImportChecked = false;
            customRadio.setChecked(false);
            importRadio.setChecked(true);
        }
    }
}
