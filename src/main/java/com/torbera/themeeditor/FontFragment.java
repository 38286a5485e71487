package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FontFragment extends Fragment {
    AlertDialog dialog = null;

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {

        LinearLayout linearlayout = (LinearLayout)layoutinflater.inflate(R.layout.fragment_font, viewgroup, false);
        RadioButton radiobutton = (RadioButton)linearlayout.findViewById(R.id.RadioCustomFont);
        RadioButton radiobutton1 = (RadioButton)linearlayout.findViewById(R.id.RadioImportFont);
        Button button = (Button)linearlayout.findViewById(R.id.backButton);
        Button button1 = (Button)linearlayout.findViewById(R.id.nextButton);
        TextView textview = (TextView)linearlayout.findViewById(R.id.themeTextView);
        Button button2 = (Button)linearlayout.findViewById(R.id.PickButton);
        // These are provisional; the branches below may override them.
        radiobutton.setChecked(!ThemeConfig.useImportedFont);
        radiobutton1.setChecked(ThemeConfig.useImportedFont);
        // Imported font mode survives only if a font theme file exists. Otherwise the flag is
        // reset to false and the custom radio is forced on.
        if (ThemeConfig.useImportedFont) {
            if (ThemeConfig.fontThemeFile != null) {
                // With an imported file, pick is enabled and next disabled; in custom mode it is
                // the reverse.
                button2.setEnabled(true);
                button1.setEnabled(false);
                textview.setText(ThemeConfig.fontThemeFile.getName());
            } else {
                radiobutton.setChecked(true);
                radiobutton1.setChecked(false);
                textview.setText(R.string.no_theme_selected);
                button2.setEnabled(false);
                button1.setEnabled(true);
                ThemeConfig.useImportedFont = false;
            }
        } else {
            radiobutton.setChecked(true);
            radiobutton1.setChecked(false);
            textview.setText(R.string.no_theme_selected);
            button2.setEnabled(false);
            button1.setEnabled(true);
            ThemeConfig.useImportedFont = false;
        }
        // Listeners are attached only after the initial checks, so setting the states above fires
        // none of them.
        radiobutton.setOnCheckedChangeListener(new CustomFontCheckedListener(this, radiobutton, textview, button2,button1, radiobutton1));
        radiobutton1.setOnCheckedChangeListener(new ImportFontCheckedListener(this, radiobutton1, button2,button1, radiobutton));
        button1.setOnClickListener(new FontNextClickListener(this, button2,textview));
        button2.setOnClickListener(new ThemeSelectClickListener(this, textview));
        button.setOnClickListener(new FontBackClickListener(this));
        return linearlayout;
    }
}
