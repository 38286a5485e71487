/*
 * Handles the status-bar screen's Import radio button. Checking it enables Pick, disables Next and
 * unchecks Custom. It leaves ThemeResources.statusBarImportChecked unchanged, so the mode counts
 * as imported only after StatusBarPickClickListener sets the flag.
 */
package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

class StatusBarImportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final StatusBarFragment fragment;
    final RadioButton importRadio;
    final Button pickButton;
    final Button nextButton;
    final RadioButton customRadio;

    StatusBarImportCheckedListener(StatusBarFragment fragment, RadioButton importRadio, Button pickButton, Button nextButton, RadioButton customRadio) {
        this.fragment = fragment;
        this.importRadio = importRadio;
        this.pickButton = pickButton;
        this.nextButton = nextButton;
        this.customRadio = customRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Import only offers Pick; the flag is set once a theme is picked.
        if (isChecked) {
            pickButton.setEnabled(true);
            nextButton.setEnabled(false);
            // Unchecking Custom sends its listener isChecked false, which returns without touching
            // the flag or the label.
            customRadio.setChecked(false);
        }
    }
}
