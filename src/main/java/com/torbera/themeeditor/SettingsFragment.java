/*
 * Starts both spinners at the indices stored in IconSettings. The Done listener gets this fragment
 * and the size spinner, and the style spinner is reachable only through the styleSpinner field.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * Icon style and size, kept in IconSettings.
 */
public class SettingsFragment extends Fragment {
    Spinner styleSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_settings, container, false);
        // Both spinners come from the layout; no adapter is set here.
        styleSpinner = rootView.findViewById(R.id.styleSpinner);
        Spinner sizeSpinner = rootView.findViewById(R.id.sizeSpinner);

        // The stored indices are used as positions, so they must match each spinner's item order.
        styleSpinner.setSelection(IconSettings.iconStyleIndex);
        sizeSpinner.setSelection(IconSettings.iconSizeIndex);

        rootView.findViewById(R.id.doneButton).setOnClickListener(new ApplySettingsClickListener(this, sizeSpinner));
        rootView.findViewById(R.id.backButton).setOnClickListener(new SettingsBackClickListener(this));

        return rootView;
    }
}
