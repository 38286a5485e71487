/*
 * Dialog button handler that only dismisses its dialog; onClick never reads the stored
 * ShortcutsPanelEditor reference.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ShortcutsPanelEditor owner;
    DismissClickListener(ShortcutsPanelEditor owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
