/*
 * Fills a spinner from the shared batteryIconAdapter and starts it at
 * EditorState.secondarySpinnerConfig.selectedIndex. The Done and Back buttons get listeners that
 * receive this fragment.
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
 * Chooses one status bar icon set.
 */
public class SecondarySpinnerFragment extends Fragment {
    static Object optionA;
    static Object optionB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_secondary_spinner, container, false);
        // The spinner is local; only the Done listener holds it after this method returns.
        Spinner spinner = view.findViewById(R.id.spinner);
        spinner.setAdapter(ThemeEditorAdapters.batteryIconAdapter);
        spinner.setSelection(EditorState.secondarySpinnerConfig.selectedIndex);
        view.findViewById(R.id.doneButton).setOnClickListener(new SecondarySpinnerApplyListener(this, spinner));
        view.findViewById(R.id.backButton).setOnClickListener(new SecondarySpinnerBackClickListener(this));
        return view;
    }
}
