package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * The dialpad icons part of the contacts screen: their colour, which tints the icon spinner, and
 * the chosen icons. The colour is kept as soon as it is picked, the icons when the screen closes.
 */
public class SecondaryColorFragment extends Fragment {
    Spinner spinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_secondary_color, container, false);
        View colorView = view.findViewById(R.id.colorView);
        spinner = view.findViewById(R.id.iconSpinner);
        colorView.setBackgroundColor(ThemeConfig.secondaryColor.getColor());
        spinner.setAdapter(ThemeEditorAdapters.iconSpinnerAdapter);
        spinner.setSelection(ThemeConfig.dialpadIconIndex);
        view.findViewById(R.id.colorButton).setOnClickListener(new SecondaryColorButtonClickListener(this, colorView));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThemeConfig.dialpadIconIndex = spinner.getSelectedItemPosition();
    }
}
