/*
 * Not a Fragment itself but a helper built by a host fragment with its GridView. The constructor
 * fills entries from ShortcutPanelData.entries and puts them behind the grid adapter. onItemClick
 * opens a dialog suited to the tapped tile's type, and onDismiss redraws the grid after any
 * dialog. onClick, the Done button, writes entries back and pops the host's back stack. The sound
 * field is shared state: onItemClick sets it, and the sound spinner's onItemSelected writes to it.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * The grid of the shortcuts panel's tiles. A tapped tile opens its editor; entries are copies of
 * ShortcutPanelData.entries, which Done puts in their place.
 */
class ShortcutsPanelEditor implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, DialogInterface.OnDismissListener, View.OnClickListener {
    /**
     * Supplies the context for dialogs and adapters, the picker's host, and the fragment manager
     * for Done.
     */
    final Fragment host;
    Object[] entries;
    ThemeEditorAdapters.ShortcutsPanelGridAdapter adapter;
    /**
     * Holds the sound tile the open dialog is editing. It is null until a sound tile is tapped,
     * and onItemSelected is registered only on the sound spinner.
     */
    ShortcutPanelData.SoundEntry sound;

    ShortcutsPanelEditor(Fragment host, GridView gridView) {
        this.host = host;
        // One slot per stored entry, and each entry must be a ThemePanelData.Tile for the cast.
        entries = new Object[ShortcutPanelData.entries.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = ((ThemePanelData.Tile) ShortcutPanelData.entries[i]).copy();
        }
        adapter = new ThemeEditorAdapters.ShortcutsPanelGridAdapter(host.getContext(), entries);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = adapter.getItem(position);
        // This OK, with its null listener, only closes the dialog; the sound branch replaces it
        // with its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(host.getContext()).setPositiveButton(R.string.ok, null).setOnDismissListener(this);
        // A ShortcutEntry is a ThemePanelEntry, so the power-panel editor from EntryViewBinder
        // serves it.
        if (item instanceof ShortcutPanelData.ShortcutEntry) {
            builder.setView(new EntryViewBinder(host).bind((ShortcutPanelData.ShortcutEntry) item));
        } else {
            // Inflated with a null parent, since the view goes into the dialog rather than a
            // ViewGroup here.
            View editor = LayoutInflater.from(host.getContext()).inflate(R.layout.fragment_panel_entry, null);
            Spinner spinner = editor.findViewById(R.id.entrySpinner);
            // Both sound and record tiles hide the secondary row; the record branch also hides the
            // primary row, leaving only the spinner.
            editor.findViewById(R.id.secondaryRow).setVisibility(View.GONE);
            if (item instanceof ShortcutPanelData.SoundEntry) {
                // The dialog edits a new sound tile, which OK puts in place of this one.
                sound = (ShortcutPanelData.SoundEntry) ((ThemePanelData.Tile) item).copy();
                ThemeEditorAdapters.ShortcutsPanelAdapter soundAdapter = new ThemeEditorAdapters.ShortcutsPanelAdapter(host.getContext(), sound.color, "Sound");
                spinner.setAdapter(soundAdapter);
                // Starts the spinner at the position indexOfTheme finds for the tile's saved file
                // name.
                spinner.setSelection(soundAdapter.indexOfTheme(sound.fileName));
                spinner.setOnItemSelectedListener(this);
                View colorView = editor.findViewById(R.id.primaryColorView);
                colorView.setBackgroundColor(sound.color);
                editor.findViewById(R.id.primaryColorButton).setOnClickListener(new ColorPickButtonListener(new ColorPickFragment(host), sound, colorView, soundAdapter));
                // Replaces the earlier OK. The select listener gets the grid position and the
                // edited copy, and Cancel gets a DismissClickListener.
                builder.setPositiveButton(R.string.ok, new SoundShortcutSelectListener(this, position, sound)).setNegativeButton(R.string.cancel, new DismissClickListener(this));
            } else {
                // The record tile is not copied; its spinner listener receives the tile from
                // entries itself, so changes there do not wait for OK.
                ShortcutPanelData.RecordEntry record = (ShortcutPanelData.RecordEntry) item;
                ThemeEditorAdapters.ShortcutsPanelAdapter recordAdapter = new ThemeEditorAdapters.ShortcutsPanelAdapter(host.getContext(), record.color, "Record");
                spinner.setAdapter(recordAdapter);
                spinner.setSelection(recordAdapter.indexOfTheme(record.fileName));
                spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, record, recordAdapter));
                editor.findViewById(R.id.primaryRow).setVisibility(View.GONE);
            }
            builder.setView(editor);
        }
        builder.show();
    }

    /**
     * The sound tile's image, kept in the dialog's new tile.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner items must be Strings for this cast.
        sound.fileName = (String) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Redraws after every dialog closes, whether by OK, Cancel or back.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Publishes the edited array as a whole; until this click the stored entries stay in
        // place.
        ShortcutPanelData.entries = entries;
        host.getFragmentManager().popBackStack();
    }
}
