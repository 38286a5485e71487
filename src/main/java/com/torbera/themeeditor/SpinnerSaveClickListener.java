package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

class SpinnerSaveClickListener implements View.OnClickListener {
    final StatusBarIconsFragment owner;
    final Spinner batterySpinner;
    final Spinner signalSpinner;
    final Spinner wifiSpinner;

    SpinnerSaveClickListener(StatusBarIconsFragment statusBarIconsFragment, final Spinner spinner, final Spinner spinner2, final Spinner spinner3) {
        this.owner = statusBarIconsFragment;
        this.batterySpinner = spinner;
        this.signalSpinner = spinner2;
        this.wifiSpinner = spinner3;
    }

    /**
     * Saves positions as adapter indices. StatusBarIconsFragment restores them with setSelection, so
     * the adapters must keep their item order.
     */
    public void onClick(final View view) {
        ThemeResources.statusBarIcons.battery = batterySpinner.getSelectedItemPosition();
        ThemeResources.statusBarIcons.signal = signalSpinner.getSelectedItemPosition();
        ThemeResources.statusBarIcons.wifi = wifiSpinner.getSelectedItemPosition();
        this.owner.getFragmentManager().popBackStack();
    }
}
