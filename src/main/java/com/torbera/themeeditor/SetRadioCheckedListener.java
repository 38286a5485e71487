package com.torbera.themeeditor;

import android.widget.CompoundButton;
import android.widget.Spinner;

class SetRadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NavBarFragment fragment;
    final Spinner setSpinner;
    final Spinner spinner1;
    final Spinner spinner2;
    final Spinner spinner3;
    final Spinner spinner4;
    final Spinner spinner5;
    final Spinner spinner6;

    SetRadioCheckedListener(NavBarFragment fragment, Spinner setSpinner, Spinner spinner1, Spinner spinner2, Spinner spinner3, Spinner spinner4, Spinner spinner5, Spinner spinner6) {
        this.fragment = fragment;
        this.setSpinner = setSpinner;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.spinner4 = spinner4;
        this.spinner5 = spinner5;
        this.spinner6 = spinner6;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Set mode uses the set spinner, custom mode the six per-button spinners.
        setSpinner.setEnabled(isChecked);
        spinner1.setEnabled(!isChecked);
        spinner2.setEnabled(!isChecked);
        spinner3.setEnabled(!isChecked);
        spinner4.setEnabled(!isChecked);
        spinner5.setEnabled(!isChecked);
        spinner6.setEnabled(!isChecked);
    }
}
