/*
 * Lists every LockStyleSettings.Style value in a spinner and passes selections to
 * StyleSpinnerListener. applyStyle is the hook that writes the chosen magazine into the shared
 * LockStyleSettings. Back goes to StyleBackClickListener.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * The lock screen styles; the MAGAZINE style applies the default magazine, the others none.
 */
public class StyleFragment extends Fragment {
    /**
     * A new Magazine is made for each fragment instance. Passing it to applyStyle shares this
     * object, not a copy.
     */
    MagazineData.Magazine defaultStyle = new MagazineData.Magazine();

    void applyStyle(MagazineData.Magazine style) {
        // Stores the reference itself, so later changes to the object show through
        // LockStyleSettings.magazineSelection.
        LockStyleSettings.magazineSelection = style;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_style, container, false);
        Spinner spinner = view.findViewById(R.id.spinner);
        // Items follow the enum's declaration order and are labelled by toString. There is no
        // setSelection, so the spinner opens on the first value.
        spinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, LockStyleSettings.Style.values()));
        spinner.setOnItemSelectedListener(new StyleSpinnerListener(this));
        view.findViewById(R.id.backButton).setOnClickListener(new StyleBackClickListener(this));
        return view;
    }
}
