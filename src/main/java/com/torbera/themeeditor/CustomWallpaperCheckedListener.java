/*
 * Switches the wallpaper screen between a custom wallpaper and one imported from a theme. When the
 * custom radio is checked, it clears ThemeResources.importWallpaper and the shown theme name,
 * disables theme picking and enables Next. Otherwise picking is enabled and Next stays off until a
 * theme is picked.
 */
package com.torbera.themeeditor;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

class CustomWallpaperCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WallpaperFragment fragment;
    final RadioButton customRadio;
    final TextView themeTextView;
    final Button pickButton;
    final Button nextButton;
    final RadioButton importRadio;

    CustomWallpaperCheckedListener(WallpaperFragment fragment, RadioButton customRadio, TextView themeTextView, Button pickButton, Button nextButton, RadioButton importRadio) {
        this.fragment = fragment;
        this.customRadio = customRadio;
        this.themeTextView = themeTextView;
        this.pickButton = pickButton;
        this.nextButton = nextButton;
        this.importRadio = importRadio;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both radios are kept in step by hand (they share no RadioGroup); the flag is set true only
        // when a theme is picked.
        if (customRadio.isChecked()) {
            ThemeResources.importWallpaper = false;
            themeTextView.setText(R.string.no_theme_selected);
            pickButton.setEnabled(false);
            nextButton.setEnabled(true);
            importRadio.setChecked(false);
        } else {
            pickButton.setEnabled(true);
            nextButton.setEnabled(false);
            // setChecked fires listeners only on a real state change, so calling it on an already
            // checked radio triggers no further callbacks.
            importRadio.setChecked(true);
        }
    }
}
