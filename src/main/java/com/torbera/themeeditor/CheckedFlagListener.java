/*
 * Checkbox listener that writes each new checked state straight into the static flag
 * IconLoader.optionChecked, so the latest toggle always wins.
 */
package com.torbera.themeeditor;

import android.widget.CompoundButton;

class CheckedFlagListener implements CompoundButton.OnCheckedChangeListener {
    final IconSettingsFragment owner;

    CheckedFlagListener(IconSettingsFragment iconSettingsFragment) {
        this.owner = iconSettingsFragment;
    }

    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        IconLoader.optionChecked = isChecked;
    }
}
