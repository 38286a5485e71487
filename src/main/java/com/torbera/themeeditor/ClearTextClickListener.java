/*
 * Empties the bound EditText when clicked; the stored TextInputFragment owner is never read by
 * onClick.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {

    final TextInputFragment owner;
    final EditText editText;

    ClearTextClickListener(TextInputFragment owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
