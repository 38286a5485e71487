/*
 * Builds the font selection screen, which chooses between a custom font and a font imported from a
 * theme file. The initial state comes from the static ThemeConfig.useImportedFont and
 * ThemeConfig.fontThemeFile fields. When no usable import is set, the code writes useImportedFont
 * back as false. The radios and the pick, next and back buttons are then handed to separate
 * listener classes, together with the views each one needs to toggle.
 */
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
        RadioButton customRadio = linearlayout.findViewById(R.id.RadioCustomFont);
        RadioButton importRadio = linearlayout.findViewById(R.id.RadioImportFont);
        Button backButton = linearlayout.findViewById(R.id.backButton);
        Button nextButton = linearlayout.findViewById(R.id.nextButton);
        TextView themeTextView = linearlayout.findViewById(R.id.themeTextView);
        Button pickButton = linearlayout.findViewById(R.id.PickButton);
        customRadio.setChecked(!ThemeConfig.useImportedFont);
        importRadio.setChecked(ThemeConfig.useImportedFont);
        // Import mode is kept only when a theme file is already chosen. In that case the pick
        // button is on, Next is off, and the file's name is shown.
        if (ThemeConfig.useImportedFont) {
            if (ThemeConfig.fontThemeFile != null) {
                pickButton.setEnabled(true);
                nextButton.setEnabled(false);
                themeTextView.setText(ThemeConfig.fontThemeFile.getName());
            } else {
                // The import flag was set but no file was chosen. The screen falls back to custom
                // mode and clears the flag, exactly as the non-import branch below does.
                customRadio.setChecked(true);
                importRadio.setChecked(false);
                themeTextView.setText(R.string.no_theme_selected);
                pickButton.setEnabled(false);
                nextButton.setEnabled(true);
                ThemeConfig.useImportedFont = false;
            }
        } else {
            customRadio.setChecked(true);
            importRadio.setChecked(false);
            themeTextView.setText(R.string.no_theme_selected);
            pickButton.setEnabled(false);
            nextButton.setEnabled(true);
            ThemeConfig.useImportedFont = false;
        }
        // The listeners are attached only after all the setChecked calls above, so setting up the
        // initial state does not trigger them.
        customRadio.setOnCheckedChangeListener(new CustomFontCheckedListener(this, customRadio, themeTextView, pickButton,nextButton, importRadio));
        importRadio.setOnCheckedChangeListener(new ImportFontCheckedListener(this, importRadio, pickButton,nextButton, customRadio));
        nextButton.setOnClickListener(new FontNextClickListener(this, pickButton,themeTextView));
        pickButton.setOnClickListener(new ThemeSelectClickListener(this, themeTextView));
        backButton.setOnClickListener(new FontBackClickListener(this));
        return linearlayout;
    }
}
