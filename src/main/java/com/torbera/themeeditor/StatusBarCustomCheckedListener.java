/*
 * Handles the status-bar screen's Custom radio button, the counterpart of
 * StatusBarImportCheckedListener. Checking Custom clears the shared import flag, resets the theme
 * label, disables Pick, enables Next and unchecks Import. It leaves ThemeResources.statusBarTheme
 * as it was, so only the flag says whether a picked theme counts.
 */
package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

class StatusBarCustomCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StatusBarFragment fragment;
    final RadioButton customRadio;
    final TextView themeTextView;
    final Button pickButton;
    final Button nextButton;
    final RadioButton importRadio;

    StatusBarCustomCheckedListener(StatusBarFragment fragment, RadioButton customRadio, TextView themeTextView, Button pickButton, Button nextButton, RadioButton importRadio) {
        this.fragment = fragment;
        this.customRadio = customRadio;
        this.themeTextView = themeTextView;
        this.pickButton = pickButton;
        this.nextButton = nextButton;
        this.importRadio = importRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checking event acts. The uncheck event that the other radio's listener causes
        // is ignored, so the two listeners never bounce off each other.
        if (isChecked) {
            ThemeResources.statusBarImportChecked = false;
            themeTextView.setText(R.string.no_theme_selected);
            pickButton.setEnabled(false);
            nextButton.setEnabled(true);
            // This fires the Import listener with isChecked false, which does nothing there.
            importRadio.setChecked(false);
        }
    }
}
