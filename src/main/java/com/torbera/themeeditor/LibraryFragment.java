package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * The user's themes; choosing one loads it for editing. With none, the screen says so.
 */
public class LibraryFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_library, container, false);
        GridView gridView = layout.findViewById(R.id.themeGridView);
        gridView.setAdapter(new ThemeEditorAdapters.ThemeGalleryAdapter(getContext()));
        // The text shows only while the grid is empty
        gridView.setEmptyView(layout.findViewById(R.id.emptyTextView));
        gridView.setOnItemClickListener(new LoadThemeClickListener(this));
        gridView.setOnItemLongClickListener((parent, view, position, id) -> { ConvertDialog.show(this, (java.io.File) parent.getItemAtPosition(position)); return true; });
        return layout;
    }
}
