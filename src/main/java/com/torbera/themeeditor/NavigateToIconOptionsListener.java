/*
 * Click handler that asks the hosting MainActivity to show a new IconOptionsFragment. The cast
 * requires the host activity to be MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class NavigateToIconOptionsListener implements View.OnClickListener {
    final IconSettingsFragment owner;

    NavigateToIconOptionsListener(IconSettingsFragment iconSettingsFragment) {
        this.owner = iconSettingsFragment;
    }

    public void onClick(final View view) {
        ((MainActivity)this.owner.getActivity()).showFragment(new IconOptionsFragment(), true);
    }
}
