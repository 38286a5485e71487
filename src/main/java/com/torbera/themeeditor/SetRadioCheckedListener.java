/*
 * Ties a radio button to the nav bar's spinners. Checked enables the icon-set spinner and disables
 * the six per-button spinners, and unchecked does the reverse.
 */
package com.torbera.themeeditor;

import android.widget.CompoundButton;
import android.widget.Spinner;

class SetRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NavBarFragment fragment;
    final Spinner setSpinner;
    final Spinner backSpinner;
    final Spinner homeSpinner;
    final Spinner recentSpinner;
    final Spinner menuSpinner;
    final Spinner notificationSpinner;
    final Spinner highlightSpinner;

    SetRadioCheckedListener(NavBarFragment fragment, Spinner setSpinner, Spinner backSpinner, Spinner homeSpinner, Spinner recentSpinner, Spinner menuSpinner, Spinner notificationSpinner, Spinner highlightSpinner) {
        this.fragment = fragment;
        this.setSpinner = setSpinner;
        this.backSpinner = backSpinner;
        this.homeSpinner = homeSpinner;
        this.recentSpinner = recentSpinner;
        this.menuSpinner = menuSpinner;
        this.notificationSpinner = notificationSpinner;
        this.highlightSpinner = highlightSpinner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set mode uses the set spinner, custom mode the six per-button spinners.
        setSpinner.setEnabled(isChecked);
        // Each per-button spinner gets the opposite of isChecked, so after any change exactly one
        // group is enabled. setEnabled leaves the spinners' selections as they were.
        backSpinner.setEnabled(!isChecked);
        homeSpinner.setEnabled(!isChecked);
        recentSpinner.setEnabled(!isChecked);
        menuSpinner.setEnabled(!isChecked);
        notificationSpinner.setEnabled(!isChecked);
        highlightSpinner.setEnabled(!isChecked);
    }
}
