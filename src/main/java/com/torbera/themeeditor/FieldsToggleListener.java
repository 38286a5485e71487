package com.torbera.themeeditor;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Keeps the six form inputs enabled exactly when the checkbox is unchecked. Text already typed
 * stays in the fields, and SaveFormClickListener skips its empty-field check while the box is
 * checked.
 */
class FieldsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FormFragment owner;
    final EditText editText;
    final EditText editText2;
    final EditText editText3;
    final Spinner spinner;
    final EditText editText4;
    final EditText editText5;

    FieldsToggleListener(FormFragment formFragment, final EditText editText, final EditText editText2, final EditText editText3, final Spinner spinner, final EditText editText4, final EditText editText5) {
        this.owner = formFragment;
        this.editText = editText;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.spinner = spinner;
        this.editText4 = editText4;
        this.editText5 = editText5;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // Checking the box disables all form inputs
        final boolean enabled = !b;
        editText.setEnabled(enabled);
        editText2.setEnabled(enabled);
        editText3.setEnabled(enabled);
        spinner.setEnabled(enabled);
        editText4.setEnabled(enabled);
        editText5.setEnabled(enabled);
    }
}
