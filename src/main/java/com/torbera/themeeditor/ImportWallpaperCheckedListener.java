/*
 * Keeps the wallpaper screen's import and custom radios in step. Checking import enables Pick,
 * disables Next and clears custom. Any other state disables Pick, enables Next, turns
 * ThemeResources.importWallpaper off and checks custom.
 */
package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

class ImportWallpaperCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WallpaperFragment fragment;
    final RadioButton importRadio;
    final Button pickButton;
    final Button nextButton;
    final RadioButton customRadio;

    ImportWallpaperCheckedListener(WallpaperFragment fragment, RadioButton importRadio, Button pickButton, Button nextButton, RadioButton customRadio) {
        this.fragment = fragment;
        this.importRadio = importRadio;
        this.pickButton = pickButton;
        this.nextButton = nextButton;
        this.customRadio = customRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state of importRadio decides the branch, not the isChecked argument, so the outcome
        // is the same whichever radio triggered the callback.
        if (importRadio.isChecked()) {
            pickButton.setEnabled(true);
            nextButton.setEnabled(false);
            customRadio.setChecked(false);
        } else {
            pickButton.setEnabled(false);
            nextButton.setEnabled(true);
            // Only this branch touches the flag, and only to clear it; the import branch leaves it
            // as it was.
            ThemeResources.importWallpaper = false;
            customRadio.setChecked(true);
        }
    }
}
