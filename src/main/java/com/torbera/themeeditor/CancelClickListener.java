package com.torbera.themeeditor;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final StatusBarFragment2 owner;

    CancelClickListener(StatusBarFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View p1) {
        // Returns to the previous screen by popping the back stack; nothing is written to
        // ThemeResources here.
        owner.getFragmentManager().popBackStack();
    }
}
