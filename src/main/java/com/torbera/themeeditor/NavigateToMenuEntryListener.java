/*
 * Click handler that asks the hosting MainActivity to show a new MenuEntryFragment. The cast
 * requires that host to be MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class NavigateToMenuEntryListener implements View.OnClickListener {
    final MenuFragment owner;

    NavigateToMenuEntryListener(MenuFragment menuFragment) {
        this.owner = menuFragment;
    }

    public void onClick(final View view) {
        ((MainActivity)this.owner.getActivity()).showFragment(new MenuEntryFragment(), true);
    }
}
