/*
 * Keeps the custom and import radios on the theme import screen in step with the Pick and Next
 * buttons and the status text.
 */
package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ThemeImportFragment owner;
    final RadioButton customRadio;
    final TextView statusText;
    final Button pickButton;
    final Button nextButton;
    final RadioButton importRadio;

    ThemeCheckedListener(ThemeImportFragment owner, RadioButton customRadio, TextView statusText, Button pickButton, Button nextButton, RadioButton importRadio) {
        this.owner = owner;
        this.customRadio = customRadio;
        this.statusText = statusText;
        this.pickButton = pickButton;
        this.nextButton = nextButton;
        this.importRadio = importRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Decides by customRadio's state rather than by isChecked, so the result is the same
        // whichever radio fired. The custom branch clears ThemeResources.themeImportChecked,
        // resets the text and sets both radios. The import branch only checks importRadio and
        // swaps which button is enabled.
        if (customRadio.isChecked()) {
            ThemeResources.themeImportChecked = false;
            statusText.setText(R.string.no_theme_selected);
            pickButton.setEnabled(false);
            nextButton.setEnabled(true);
            importRadio.setChecked(false);
            customRadio.setChecked(true);
        } else {
            pickButton.setEnabled(true);
            nextButton.setEnabled(false);
            importRadio.setChecked(true);
        }
    }
}
