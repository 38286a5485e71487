/*
 * Pops the top entry of the fragment back stack when the status-bar screen's back button is
 * tapped.
 */
package com.torbera.themeeditor;

import android.view.View;

class StatusBarBackClickListener implements View.OnClickListener {
    final StatusBarFragment fragment;

    StatusBarBackClickListener(StatusBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
