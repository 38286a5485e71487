/*
 * Click handler that asks the hosting MainActivity to show a new MenuDetailFragment. The cast
 * requires that host to be MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class NavigateToMenuDetailListener implements View.OnClickListener {
    final MenuFragment owner;

    NavigateToMenuDetailListener(MenuFragment menuFragment) {
        this.owner = menuFragment;
    }

    public void onClick(final View view) {
        ((MainActivity)this.owner.getActivity()).showFragment(new MenuDetailFragment(), true);
    }
}
