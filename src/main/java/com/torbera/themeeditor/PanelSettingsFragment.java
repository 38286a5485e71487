/*
 * The fragment is its own grid click, dialog dismiss and Done listener. onCreateView fills items
 * from ThemePanelData.entries and builds the grid adapter over items. onItemClick opens an editor
 * dialog on one element of items, and onDismiss redraws the grid. Only onClick writes items back
 * to ThemePanelData.entries.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * Power panel page: the grid of its tiles. A tapped tile opens its editor; the screen edits copies
 * of ThemePanelData.entries, which Done puts in their place.
 */
public class PanelSettingsFragment extends Fragment implements AdapterView.OnItemClickListener, DialogInterface.OnDismissListener, View.OnClickListener {
    Object[] items;
    ThemeEditorAdapters.PowerPanelGridAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_panel_settings, container, false);
        // items has one slot per entry, and each entry must be a ThemePanelData.Tile for the cast.
        // Each slot holds what copy() returns, so the dialogs work on those results rather than on
        // ThemePanelData.entries itself.
        items = new Object[ThemePanelData.entries.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = ((ThemePanelData.Tile) ThemePanelData.entries[i]).copy();
        }
        adapter = new ThemeEditorAdapters.PowerPanelGridAdapter(getContext(), items);
        GridView gridView = rootView.findViewById(R.id.panelGrid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        rootView.findViewById(R.id.cancelButton).setOnClickListener(new CancelClickListener(this));
        rootView.findViewById(R.id.doneButton).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        EntryViewBinder binder = new EntryViewBinder(this);
        // Sound tiles use their own bind overload. Every other tile is cast to ThemePanelEntry, so
        // a tile of any other type fails here.
        View editor = item instanceof ThemePanelData.SoundEntry ? binder.bind((ThemePanelData.SoundEntry) item) : binder.bind((ThemePanelData.ThemePanelEntry) item);
        // OK has a null listener, so it only closes the dialog. The dismiss listener then redraws
        // the tile's new choices.
        new AlertDialog.Builder(getContext()).setView(editor).setPositiveButton(R.string.ok, null).setOnDismissListener(this).show();
    }

    /**
     * The tile's editor closed: the grid draws its choices.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Publishes the whole edited array at once; until this line the original entries stay in
        // place.
        ThemePanelData.entries = items;
        getFragmentManager().popBackStack();
    }
}
