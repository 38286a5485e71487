/*
 * Inflates the start layout and gives its library button an OpenLibraryClickListener that holds
 * this fragment.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * The first screen: opens the theme library.
 */
public class StartFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout)inflater.inflate(R.layout.fragment_start, container, false);
        view.findViewById(R.id.libraryButton).setOnClickListener(new OpenLibraryClickListener(this));
        return view;
    }
}
