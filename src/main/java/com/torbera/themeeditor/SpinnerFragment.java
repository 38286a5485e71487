/*
 * Builds a screen with one spinner of EMUI4 navigation-bar icon sets. The spinner shows the shared
 * emui4SetAdapter built by ThemeResources.loadData and starts at
 * EditorState.styleSpinnerConfig.selectedIndex. Done hands the fragment and the spinner to
 * SpinnerApplyListener.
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
 * Chooses a whole nav-bar icon set of the EMUI4 kind.
 */
public class SpinnerFragment extends Fragment {
    static Object optionA;
    static Object optionB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_spinner, container, false);
        Spinner spinner = view.findViewById(R.id.spinner);
        // The adapter goes in before setSelection so the stored index has an item to point at. The
        // index must lie within this adapter's count.
        spinner.setAdapter(ThemeEditorAdapters.emui4SetAdapter);
        spinner.setSelection(EditorState.styleSpinnerConfig.selectedIndex);
        view.findViewById(R.id.doneButton).setOnClickListener(new SpinnerApplyListener(this, spinner));
        return view;
    }
}
