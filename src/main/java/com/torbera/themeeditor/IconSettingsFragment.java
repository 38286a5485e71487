package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * The Icons section: the icon option check box and the ways to the icon options and to the
 * custom app icons page.
 */
public class IconSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_icon_settings, container, false);
        CheckBox optionCheckBox = rootView.findViewById(R.id.optionCheckBox);
        Button optionsButton = rootView.findViewById(R.id.optionsButton);
        Button pageButton = rootView.findViewById(R.id.pageButton);

        // Checked before the listener is set, so restoring the flag does not write it again.
        optionCheckBox.setChecked(IconLoader.optionChecked);
        optionCheckBox.setOnCheckedChangeListener(new CheckedFlagListener(this));
        optionsButton.setOnClickListener(new NavigateToIconOptionsListener(this));
        pageButton.setOnClickListener(new NavigateToIconPageListener(this));

        return rootView;
    }
}
