/*
 * Save handler for the theme info form. It reads the five text fields and, unless the checkbox is
 * checked, requires all of them to be non-empty. On success it writes the checkbox state, the five
 * strings and the spinner position into the shared ThemeResources.formSettings, then pops the back
 * stack. On failure it shows the fill-all-fields message and the form stays open.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

class SaveFormClickListener implements View.OnClickListener {
    final FormFragment owner;
    final EditText titleEdit;
    final EditText authorEdit;
    final EditText designerEdit;
    final EditText versionEdit;
    final EditText briefInfoEdit;
    final CheckBox checkBox;
    final Spinner spinner;

    SaveFormClickListener(FormFragment formFragment, final EditText titleEdit, final EditText authorEdit, final EditText designerEdit, final EditText versionEdit, final EditText briefInfoEdit, final CheckBox checkBox, final Spinner spinner) {
        this.owner = formFragment;
        this.titleEdit = titleEdit;
        this.authorEdit = authorEdit;
        this.designerEdit = designerEdit;
        this.versionEdit = versionEdit;
        this.briefInfoEdit = briefInfoEdit;
        this.checkBox = checkBox;
        this.spinner = spinner;
    }

    public void onClick(final View view) {
        final String title = titleEdit.getText().toString();
        final String author = authorEdit.getText().toString();
        final String designer = designerEdit.getText().toString();
        final String version = versionEdit.getText().toString();
        final String briefInfo = briefInfoEdit.getText().toString();
        // A checked box skips validation, so even an all-empty form saves. With the box unchecked,
        // a single empty field such as version "" blocks the save. Only length is tested, so text
        // of just spaces counts as filled.
        if (!checkBox.isChecked() && (title.length() == 0 || author.length() == 0 || designer.length() == 0 || version.length() == 0 || briefInfo.length() == 0)) {
            ThemeResources.showMessage(this.owner.getContext(), this.owner.getContext().getString(R.string.fill_all_fields));
        } else {
            ThemeResources.formSettings.useDefaults = checkBox.isChecked();
            // The strings are stored even when the box is checked, so whatever text the fields
            // hold is kept alongside the defaults flag.
            ThemeResources.formSettings.firstValue = title;
            ThemeResources.formSettings.secondValue = author;
            ThemeResources.formSettings.thirdValue = designer;
            // Stored as an adapter index, or -1 when the spinner has no selection.
            ThemeResources.formSettings.selectedIndex = spinner.getSelectedItemPosition();
            ThemeResources.formSettings.fourthValue = version;
            ThemeResources.formSettings.fifthValue = briefInfo;
            // Popping comes last, so the form closes only after every value is stored.
            this.owner.getFragmentManager().popBackStack();
        }
    }
}
