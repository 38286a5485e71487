/*
 * Done handler for the status-bar icon screen. It stores the battery, signal and Wi-Fi spinner
 * positions in ThemeResources.statusBarIcons, then pops the back stack to close the screen.
 * Nothing is validated, so a spinner with no selection stores -1.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

class SpinnerSaveClickListener implements View.OnClickListener {
    final StatusBarIconsFragment owner;
    final Spinner batterySpinner;
    final Spinner signalSpinner;
    final Spinner wifiSpinner;

    SpinnerSaveClickListener(StatusBarIconsFragment statusBarIconsFragment, final Spinner batterySpinner, final Spinner signalSpinner, final Spinner wifiSpinner) {
        this.owner = statusBarIconsFragment;
        this.batterySpinner = batterySpinner;
        this.signalSpinner = signalSpinner;
        this.wifiSpinner = wifiSpinner;
    }

    /**
     * Saves positions as adapter indices. StatusBarIconsFragment restores them with setSelection, so
     * the adapters must keep their item order.
     */
    public void onClick(final View view) {
        // Example: choosing the third battery entry stores 2, and the fragment later reselects
        // index 2.
        ThemeResources.statusBarIcons.battery = batterySpinner.getSelectedItemPosition();
        ThemeResources.statusBarIcons.signal = signalSpinner.getSelectedItemPosition();
        ThemeResources.statusBarIcons.wifi = wifiSpinner.getSelectedItemPosition();
        this.owner.getFragmentManager().popBackStack();
    }
}
