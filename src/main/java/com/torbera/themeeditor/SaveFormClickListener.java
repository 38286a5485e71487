package com.torbera.themeeditor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

class SaveFormClickListener implements View.OnClickListener {
    final FormFragment owner;
    final EditText fieldOne;
    final EditText fieldTwo;
    final EditText fieldThree;
    final EditText fieldFour;
    final EditText fieldFive;
    final CheckBox checkBox;
    final Spinner spinner;

    SaveFormClickListener(FormFragment formFragment, final EditText editText, final EditText editText2, final EditText editText3, final EditText editText4, final EditText editText5, final CheckBox checkBox, final Spinner spinner) {
        this.owner = formFragment;
        this.fieldOne = editText;
        this.fieldTwo = editText2;
        this.fieldThree = editText3;
        this.fieldFour = editText4;
        this.fieldFive = editText5;
        this.checkBox = checkBox;
        this.spinner = spinner;
    }

    /**
     * Each field is read once, so the same text is both checked and saved.
     */
    public void onClick(final View view) {
        final String value = fieldOne.getText().toString();
        final String value2 = fieldTwo.getText().toString();
        final String value3 = fieldThree.getText().toString();
        final String value4 = fieldFour.getText().toString();
        final String value5 = fieldFive.getText().toString();
        // All five fields must be non-empty unless the checkbox is checked. Whitespace-only text
        // counts as filled. With the box checked, empty strings are saved as they are.
        if (!checkBox.isChecked() && (value.length() == 0 || value2.length() == 0 || value3.length() == 0 || value4.length() == 0 || value5.length() == 0)) {
            ThemeResources.showMessage(this.owner.getContext(), this.owner.getContext().getString(R.string.fill_all_fields));
        } else {
            // Every value is stored, even when defaults are used. The screen is popped only after
            // saving.
            ThemeResources.formSettings.useDefaults = checkBox.isChecked();
            ThemeResources.formSettings.firstValue = value;
            ThemeResources.formSettings.secondValue = value2;
            ThemeResources.formSettings.thirdValue = value3;
            ThemeResources.formSettings.selectedIndex = spinner.getSelectedItemPosition();
            ThemeResources.formSettings.fourthValue = value4;
            ThemeResources.formSettings.fifthValue = value5;
            this.owner.getFragmentManager().popBackStack();
        }
    }
}
