/*
 * Leaves the font screen by popping the top entry of the owner fragment's back stack.
 */
package com.torbera.themeeditor;

import android.view.View;

class FontBackClickListener implements View.OnClickListener {
    
final FontFragment owner;

    FontBackClickListener(FontFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getFragmentManager().popBackStack();
    }
}
