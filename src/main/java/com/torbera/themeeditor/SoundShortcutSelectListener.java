/*
 * Dialog handler that writes a preset sound entry into one slot of the editor's entries array,
 * refreshes the list and closes the dialog.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class SoundShortcutSelectListener implements DialogInterface.OnClickListener {

    final ShortcutsPanelEditor owner;
    final int index;
    final ShortcutPanelData.SoundEntry value;

    SoundShortcutSelectListener(ShortcutsPanelEditor owner, int index, ShortcutPanelData.SoundEntry value) {
        this.owner = owner;
        this.index = index;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ShortcutsPanelEditor editor = owner;
        // The slot and the value come from construction, not from the clicked position i.
        editor.entries[index] = value;
        editor.adapter.notifyDataSetChanged();
        dialogInterface.dismiss();
    }
}
