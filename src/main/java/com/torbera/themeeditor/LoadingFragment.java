package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

/**
 * The please-wait screen while the chosen theme loads: LoadDataRunnable runs on a worker thread,
 * and each loading step is shown as it starts.
 */
public class LoadingFragment extends ProgressFragment {
    File source;
    MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activity = (MainActivity) getActivity();
        ThemeResources.progressHandler = handler;
        new Thread(new LoadDataRunnable(this)).start();
        return view;
    }
}
