/*
 * Builds the shortcuts panel page. A ShortcutsPanelEditor is made for the panel grid, and Cancel
 * goes to CancelClickListener.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * EMUI5 notifications panel page: its shortcuts panel.
 */
public class ThemeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_panel_settings, container, false);
        // The same editor is also the Done listener, so it holds the grid it edits when Done is
        // tapped.
        ShortcutsPanelEditor editor = new ShortcutsPanelEditor(this, rootView.findViewById(R.id.panelGrid));
        rootView.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        rootView.findViewById(R.id.doneButton).setOnClickListener(editor);
        return rootView;
    }
}
