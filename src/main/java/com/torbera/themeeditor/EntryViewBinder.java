/*
 * Builds the editing view for one panel tile. bind stores entry, adapter and view, which the
 * spinner and colour-button callbacks then read, so bind must run before them. The sound-tile bind
 * does not set entry or adapter, and gives its spinner and colour button their own listeners
 * instead.
 */
package com.torbera.themeeditor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.chiralcode.colorpicker.ColorPickerDialog;

/**
 * Builds the editor of one panel tile: the spinner of its images and a button for each colour.
 * Choices go straight into the tile.
 */
class EntryViewBinder implements AdapterView.OnItemSelectedListener, View.OnClickListener, ColorPickerDialog.OnColorSelectedListener {
    final Fragment fragment;
    ThemePanelData.ThemePanelEntry entry;
    BaseAdapter adapter;
    View view;
    /**
     * Records which colour button opened the picker, so onColorSelected knows which colour to
     * change; set in onClick.
     */
    boolean primary;

    EntryViewBinder(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A power-panel or shortcut tile: its images, each drawn in its primary and secondary colour.
     */
    View bind(ThemePanelData.ThemePanelEntry entry) {
        this.entry = entry;
        view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.fragment_panel_entry, null);
        Spinner spinner = view.findViewById(R.id.entrySpinner);
        // Shortcut tiles get their own image adapter; every other tile uses the power-panel one.
        if (entry instanceof ShortcutPanelData.ShortcutEntry) {
            ThemeEditorAdapters.ShortcutsPanelThemeAdapter themeAdapter = new ThemeEditorAdapters.ShortcutsPanelThemeAdapter(fragment.getContext(), (ShortcutPanelData.ShortcutEntry) entry);
            spinner.setAdapter(themeAdapter);
            // Preselects the tile's current image, so the spinner shows the existing choice.
            spinner.setSelection(themeAdapter.indexOfTheme(entry.fileName));
            // Kept so that a colour change can redraw the images in the new colour.
            adapter = themeAdapter;
        } else {
            ThemeEditorAdapters.PowerPanelThemeAdapter themeAdapter = new ThemeEditorAdapters.PowerPanelThemeAdapter(fragment.getContext(), entry);
            spinner.setAdapter(themeAdapter);
            spinner.setSelection(themeAdapter.indexOfTheme(entry.fileName));
            adapter = themeAdapter;
        }
        spinner.setOnItemSelectedListener(this);
        view.findViewById(R.id.primaryColorView).setBackgroundColor(entry.primaryColor);
        view.findViewById(R.id.secondaryColorView).setBackgroundColor(entry.secondaryColor);
        view.findViewById(R.id.primaryColorButton).setOnClickListener(this);
        view.findViewById(R.id.secondaryColorButton).setOnClickListener(this);
        return view;
    }

    /**
     * The power panel's sound tile: its images in its one colour.
     */
    View bind(ThemePanelData.SoundEntry entry) {
        view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.fragment_panel_entry, null);
        Spinner spinner = view.findViewById(R.id.entrySpinner);
        // The sound tile has a single colour, so only the primary row is used and the secondary
        // row is hidden below.
        ThemeEditorAdapters.PowerPanelIconAdapter iconAdapter = new ThemeEditorAdapters.PowerPanelIconAdapter(fragment.getContext(), entry.color, "Sound");
        spinner.setAdapter(iconAdapter);
        spinner.setSelection(iconAdapter.indexOfTheme(entry.fileName));
        // Uses separate listeners because this binder's entry is not set for sound tiles. The cast
        // requires the host fragment to be a PanelSettingsFragment.
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener((PanelSettingsFragment) fragment, entry, iconAdapter));
        View colorView = view.findViewById(R.id.primaryColorView);
        colorView.setBackgroundColor(entry.color);
        view.findViewById(R.id.primaryColorButton).setOnClickListener(new ThemeColorButtonListener(this, entry, colorView, iconAdapter));
        view.findViewById(R.id.secondaryRow).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The adapter's items are image file names, and the selected one becomes the tile's
        // choice.
        entry.fileName = (String) parent.getItemAtPosition(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        // Remembers which button was pressed for the asynchronous callback; the picker opens on
        // that colour.
        primary = v.getId() == R.id.primaryColorButton;
        new ColorPickerDialog(fragment.getContext(), primary ? entry.primaryColor : entry.secondaryColor, this).show();
    }

    @Override
    public void onColorSelected(int color) {
        if (primary) {
            entry.primaryColor = color;
        } else {
            entry.secondaryColor = color;
        }
        // Updates the swatch of the colour just changed, and notifying the adapter redraws the
        // spinner's images in it.
        view.findViewById(primary ? R.id.primaryColorView : R.id.secondaryColorView).setBackgroundColor(color);
        adapter.notifyDataSetChanged();
    }
}
