package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * The call button part of the contacts screen: its colour, which tints the call button icons, and
 * the chosen icon. The colour is kept as soon as it is picked, the icon when the screen closes.
 */
public class PrimaryColorFragment extends Fragment {
    Spinner spinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_primary_color, container, false);
        View colorView = view.findViewById(R.id.colorView);
        spinner = view.findViewById(R.id.iconSpinner);
        colorView.setBackgroundColor(ThemeConfig.primaryColor.getColor());
        spinner.setAdapter(ThemeEditorAdapters.contactsIconAdapter);
        spinner.setSelection(ThemeConfig.callIconIndex);
        view.findViewById(R.id.colorButton).setOnClickListener(new PrimaryColorButtonClickListener(this, colorView));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThemeConfig.callIconIndex = spinner.getSelectedItemPosition();
    }
}
