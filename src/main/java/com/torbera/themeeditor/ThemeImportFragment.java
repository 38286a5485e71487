package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Applications either get custom themes per app (Next opens the list of apps) or are all imported
 * from one theme (Pick chooses it). Same pattern as FontFragment.
 */
public class ThemeImportFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_theme_import, container, false);
        RadioButton customRadio = view.findViewById(R.id.RadioCustomApps);
        RadioButton importRadio = view.findViewById(R.id.RadioImportApps);
        Button nextButton = view.findViewById(R.id.nextButton);
        Button pickButton = view.findViewById(R.id.PickButton);
        TextView label = view.findViewById(R.id.themeTextView);
        // Import mode survives only with a picked theme.
        ThemeResources.themeImportChecked = ThemeResources.themeImportChecked && ThemeResources.selectedTheme != null;
        boolean imported = ThemeResources.themeImportChecked;
        customRadio.setChecked(!imported);
        importRadio.setChecked(imported);
        pickButton.setEnabled(imported);
        nextButton.setEnabled(!imported);
        label.setText(imported ? ThemeResources.selectedTheme.getName() : getString(R.string.no_theme_selected));
        // RadioToggleListener takes the import radio, pick, next and the custom radio: the shape of
        // ImportFontCheckedListener.
        customRadio.setOnCheckedChangeListener(new ThemeCheckedListener(this, customRadio, label, pickButton, nextButton, importRadio));
        importRadio.setOnCheckedChangeListener(new RadioToggleListener(this, importRadio, pickButton, nextButton, customRadio));
        nextButton.setOnClickListener(new ClearThemeClickListener(this, pickButton, label));
        pickButton.setOnClickListener(new ImportThemePickListener(this, label));
        view.findViewById(R.id.backButton).setOnClickListener(new CancelClickListener(this));
        return view;
    }
}
