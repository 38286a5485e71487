/*
 * Builds the theme description form. Each field is filled from the shared
 * ThemeResources.formSettings, and the keep-description box switches the fields through
 * FieldsToggleListener. Done hands every field and the box to SaveFormClickListener, and Cancel
 * goes to CancelClickListener.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * The theme's description (the tags of description.xml), or the theme's own one when the check
 * box is ticked.
 */
public class FormFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds only while fragment_form's root is a LinearLayout; attachToRoot is false,
        // so the fragment framework adds the view to the container itself.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_form, container, false);
        EditText titleEdit = view.findViewById(R.id.titleEdit);
        EditText authorEdit = view.findViewById(R.id.authorEdit);
        EditText designerEdit = view.findViewById(R.id.designerEdit);
        Spinner screenSpinner = view.findViewById(R.id.screenSpinner);
        EditText versionEdit = view.findViewById(R.id.versionEdit);
        EditText briefInfoEdit = view.findViewById(R.id.briefInfoEdit);
        CheckBox keepCheckBox = view.findViewById(R.id.keepDescriptionCheckBox);
        // The fields are refilled from the static formSettings every time the view is created, so
        // they show whatever that object holds at that moment.
        titleEdit.setText(ThemeResources.formSettings.firstValue);
        authorEdit.setText(ThemeResources.formSettings.secondValue);
        designerEdit.setText(ThemeResources.formSettings.thirdValue);
        screenSpinner.setSelection(ThemeResources.formSettings.selectedIndex);
        versionEdit.setText(ThemeResources.formSettings.fourthValue);
        briefInfoEdit.setText(ThemeResources.formSettings.fifthValue);
        // The listener is attached first, so restoring a ticked box also disables the fields.
        keepCheckBox.setOnCheckedChangeListener(new FieldsToggleListener(this, titleEdit, authorEdit, designerEdit, screenSpinner, versionEdit, briefInfoEdit));
        keepCheckBox.setChecked(ThemeResources.formSettings.useDefaults);
        // Done gets the six inputs plus the check box in its constructor's order, which puts the
        // spinner last rather than in its on-screen position.
        view.findViewById(R.id.doneButton).setOnClickListener(new SaveFormClickListener(this, titleEdit, authorEdit, designerEdit, versionEdit, briefInfoEdit, keepCheckBox, screenSpinner));
        view.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        return view;
    }
}
