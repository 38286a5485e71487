/*
 * Builds the screen that lists launcher apps from a shared adapter, with a back button, and offers
 * a helper that puts a theme adapter into a grid inside a dialog. The helper shows the dialog at
 * once and returns it, so the caller can close it after a pick.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * The apps with the theme chosen for each (ThemeResources.appThemes); each row adds or removes one.
 */
public class ThemeSelectFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_theme_select, container, false);
        ((ListView) view.findViewById(R.id.appsListView)).setAdapter(ThemeEditorAdapters.launcherAppAdapter);
        view.findViewById(R.id.backButton).setOnClickListener(new CancelClickListener(this));
        return view;
    }

    /**
     * A dialog with the installed themes in a grid, as ThemeSelectClickListener shows them.
     */
    static AlertDialog showThemes(Context context, ThemeEditorAdapters.ThemeGalleryAdapter adapter, AdapterView.OnItemClickListener listener) {
        GridView gridView = new GridView(context);
        gridView.setAdapter(adapter);
        // 96 dp is turned into pixels for the screen's density, so at density 3.0 each column is
        // 288 px; AUTO_FIT then fits as many columns as the width allows.
        gridView.setColumnWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, context.getResources().getDisplayMetrics()));
        gridView.setNumColumns(GridView.AUTO_FIT);
        gridView.setOnItemClickListener(listener);
        // A null listener on Cancel still closes the dialog, because dialog buttons dismiss it by
        // default.
        return new AlertDialog.Builder(context).setTitle(R.string.select_theme).setView(gridView).setNegativeButton(R.string.cancel, null).show();
    }
}
