package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

class RadioToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ThemeImportFragment owner;
    final RadioButton importRadio;
    final Button pickButton;
    final Button nextButton;
    final RadioButton customRadio;

    RadioToggleListener(ThemeImportFragment owner, RadioButton importRadio, Button pickButton, Button nextButton, RadioButton customRadio) {
        this.owner = owner;
        this.importRadio = importRadio;
        this.pickButton = pickButton;
        this.nextButton = nextButton;
        this.customRadio = customRadio;
    }

    /**
     * Both radios share this listener, so it reads importRadio's state rather than isChecked. Setting a
     * radio to the state it already has does not fire listeners again, which keeps this from
     * looping.
     */
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (importRadio.isChecked()) {
            pickButton.setEnabled(true);
            nextButton.setEnabled(false);
            customRadio.setChecked(false);
            importRadio.setChecked(true);
        } else {
            pickButton.setEnabled(false);
            nextButton.setEnabled(true);
            ThemeResources.themeImportChecked = false;
            importRadio.setChecked(false);
            customRadio.setChecked(true);
        }
    }
}
