package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import java.io.File;

/**
 * Opens the chosen library theme: the loading screen replaces the whole back stack, so the home
 * screen it leads to is the editor's first screen.
 */
class LoadThemeClickListener implements AdapterView.OnItemClickListener {
    final LibraryFragment owner;

    LoadThemeClickListener(LibraryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.source = (File) parent.getItemAtPosition(position);
        MainActivity activity = (MainActivity) owner.getActivity();
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.showFragment(loadingFragment, false);
    }
}
