/*
 * Shows the home screen as a grid of the theme's sections, filled by
 * ThemeEditorAdapters.mainSectionAdapter; MainSectionClickListener, which holds this fragment,
 * handles a tapped tile.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * The editor's home: a tile for each section of the theme.
 */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_home, container, false);
        GridView gridView = layout.findViewById(R.id.sectionGridView);
        // The adapter is a static shared instance, so every HomeFragment's grid uses the same one.
        gridView.setAdapter(ThemeEditorAdapters.mainSectionAdapter);
        gridView.setOnItemClickListener(new MainSectionClickListener(this));
        return layout;
    }
}
