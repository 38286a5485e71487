/*
 * Keeps the form's six inputs in step with a checkbox. Each check change sets all of them to the
 * opposite of the checked state. The listener holds the title, author, designer, version and
 * brief-info fields plus the screen spinner, all passed in by FormFragment when it builds the
 * listener.
 */
package com.torbera.themeeditor;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

class FieldsToggleListener implements CompoundButton.OnCheckedChangeListener {
    final FormFragment owner;
    final EditText titleEdit;
    final EditText authorEdit;
    final EditText designerEdit;
    final Spinner screenSpinner;
    final EditText versionEdit;
    final EditText briefInfoEdit;

    FieldsToggleListener(FormFragment formFragment, final EditText titleEdit, final EditText authorEdit, final EditText designerEdit, final Spinner screenSpinner, final EditText versionEdit, final EditText briefInfoEdit) {
        this.owner = formFragment;
        this.titleEdit = titleEdit;
        this.authorEdit = authorEdit;
        this.designerEdit = designerEdit;
        this.screenSpinner = screenSpinner;
        this.versionEdit = versionEdit;
        this.briefInfoEdit = briefInfoEdit;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Checking the box disables all form inputs
        final boolean enabled = !isChecked;
        // Example: unchecking the box gives enabled true, and all six inputs accept input again.
        // Only the enabled state changes, so any text already in the fields is kept and shows up
        // again unchanged.
        titleEdit.setEnabled(enabled);
        authorEdit.setEnabled(enabled);
        designerEdit.setEnabled(enabled);
        screenSpinner.setEnabled(enabled);
        versionEdit.setEnabled(enabled);
        briefInfoEdit.setEnabled(enabled);
    }
}
