/*
 * Inflates the menu layout and wires its two buttons. The detail button gets a
 * NavigateToMenuDetailListener and the entry button a NavigateToMenuEntryListener, each given this
 * fragment.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class MenuFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_menu must be a LinearLayout, or the cast fails. Passing false
        // leaves attaching the view to the fragment manager.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_menu, container, false);
        view.findViewById(R.id.menuDetailButton).setOnClickListener(new NavigateToMenuDetailListener(this));
        view.findViewById(R.id.menuEntryButton).setOnClickListener(new NavigateToMenuEntryListener(this));
        return view;
    }
}
