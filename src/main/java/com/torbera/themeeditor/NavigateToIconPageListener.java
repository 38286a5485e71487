/*
 * Click handler that asks the hosting MainActivity to show a new IconPageFragment. The cast
 * requires the host activity to be MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class NavigateToIconPageListener implements View.OnClickListener {
    final IconSettingsFragment owner;

    NavigateToIconPageListener(IconSettingsFragment iconSettingsFragment) {
        this.owner = iconSettingsFragment;
    }

    public void onClick(final View view) {
        ((MainActivity)this.owner.getActivity()).showFragment(new IconPageFragment(), true);
    }
}
