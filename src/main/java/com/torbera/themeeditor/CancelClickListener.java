/*
 * On click, pops the owner fragment's back stack, returning to the previous screen.
 */
package com.torbera.themeeditor;

import android.view.View;

import androidx.fragment.app.Fragment;

class CancelClickListener implements View.OnClickListener {
    final Fragment owner;

    CancelClickListener(Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getFragmentManager().popBackStack();
    }
}
