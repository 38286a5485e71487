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
    public void onItemSelected(AdapterView<?> p1, View p2, int p3, long p4) {
        // Stores the adapter item at the selected position, so holder.fileName follows the spinner.
        holder.fileName = adapter.getItem(p3);
    }

    @Override
    public void onNothingSelected(AdapterView<?> p1) {
    }
}
