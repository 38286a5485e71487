/*
 * Connects a spinner on the panel settings screen to one SoundEntry, so the file name held there
 * follows the user's choice.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final PanelSettingsFragment owner;
    final ThemePanelData.SoundEntry holder;
    final ThemeEditorAdapters.PowerPanelIconAdapter adapter;

    SpinnerSelectionListener(PanelSettingsFragment owner, ThemePanelData.SoundEntry holder, ThemeEditorAdapters.PowerPanelIconAdapter adapter) {
        this.owner = owner;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the adapter item at the selected position, so holder.fileName follows the spinner.
        holder.fileName = adapter.getItem(position);
    }

    /**
     * When nothing is selected, the fileName stored last stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
