/*
 * Sets up the status bar screen, where the user chooses between a custom status bar and importing
 * one. The initial radio and button state comes from ThemeResources.statusBarImportChecked and
 * statusBarTheme. The listeners attached at the end keep that state in step afterwards.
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

public class StatusBarFragment extends Fragment {

    AlertDialog dialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_status_b, container, false);
        final RadioButton radioCustom = rootView.findViewById(R.id.RadioCustomSB);
        final RadioButton radioImport = rootView.findViewById(R.id.RadioImportSB);
        final Button backButton = rootView.findViewById(R.id.backButton);
        final Button nextButton = rootView.findViewById(R.id.nextButton);
        final TextView themeNameText = rootView.findViewById(R.id.themeTextView);
        final Button pickButton = rootView.findViewById(R.id.PickButton);

        radioCustom.setChecked(!ThemeResources.statusBarImportChecked);
        radioImport.setChecked(ThemeResources.statusBarImportChecked);
        // Import mode is kept only when a theme has already been picked: Pick is enabled, Next is
        // disabled and the theme name is shown. Without a theme, and in custom mode, the screen
        // falls back to custom with Next enabled, and the stored flag is cleared so the shared
        // state matches what is shown.
        if (ThemeResources.statusBarImportChecked) {
            if (ThemeResources.statusBarTheme != null) {
                pickButton.setEnabled(true);
                nextButton.setEnabled(false);
                themeNameText.setText(ThemeResources.statusBarTheme.getName());
            } else {
                radioCustom.setChecked(true);
                radioImport.setChecked(false);
                themeNameText.setText(R.string.no_theme_selected);
                pickButton.setEnabled(false);
                nextButton.setEnabled(true);
                ThemeResources.statusBarImportChecked = false;
            }
        } else {
            radioCustom.setChecked(true);
            radioImport.setChecked(false);
            themeNameText.setText(R.string.no_theme_selected);
            pickButton.setEnabled(false);
            nextButton.setEnabled(true);
            ThemeResources.statusBarImportChecked = false;
        }

        // Listeners are attached after the initial setChecked calls, so setting up the state does
        // not fire them.
        radioCustom.setOnCheckedChangeListener(new StatusBarCustomCheckedListener(this, radioCustom, themeNameText, pickButton, nextButton, radioImport));
        radioImport.setOnCheckedChangeListener(new StatusBarImportCheckedListener(this, radioImport, pickButton, nextButton, radioCustom));
        nextButton.setOnClickListener(new StatusBarNextClickListener(this, pickButton, themeNameText));
        pickButton.setOnClickListener(new StatusBarPickClickListener(this, themeNameText));
        backButton.setOnClickListener(new StatusBarBackClickListener(this));
        return rootView;
    }
}
