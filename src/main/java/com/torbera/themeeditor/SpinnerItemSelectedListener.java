/*
 * Copies the adapter item at each selected position into the record entry's fileName; clearing the
 * selection changes nothing.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ShortcutsPanelEditor owner;
    final ShortcutPanelData.RecordEntry entry;
    final ThemeEditorAdapters.ShortcutsPanelAdapter adapter;

    SpinnerItemSelectedListener(ShortcutsPanelEditor owner, ShortcutPanelData.RecordEntry entry, ThemeEditorAdapters.ShortcutsPanelAdapter adapter) {
        this.owner = owner;
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Android also calls this for a spinner's initial selection, so the entry takes the
        // spinner's starting item too.
        entry.fileName = adapter.getItem(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
