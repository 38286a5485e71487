/*
 * Opens LockStyleFragment through MainActivity.showFragment when the style entry of the lock
 * screen page is tapped. The activity must be a MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class StyleClickListener implements View.OnClickListener {
    final LockScreenFragment fragment;

    StyleClickListener(LockScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).showFragment(new LockStyleFragment(), true);
    }
}
