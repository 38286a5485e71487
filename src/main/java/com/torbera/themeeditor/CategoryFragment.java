/*
 * Inflates the category layout and fills its grid from the shared
 * ThemeEditorAdapters.categorySectionAdapter. Taps go to CategorySectionClickListener, which opens
 * the matching screen.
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
 * The applications grid: one tile per app whose theme part can be edited.
 */
public class CategoryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_category, container, false);
        GridView gridView = view.findViewById(R.id.categoryGridView);
        // The adapter is a static field, so every instance of this fragment shows the same list.
        gridView.setAdapter(ThemeEditorAdapters.categorySectionAdapter);
        gridView.setOnItemClickListener(new CategorySectionClickListener(this));
        return view;
    }
}
