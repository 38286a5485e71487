/*
 * Dialog button handler whose onClick does nothing, so that button only closes the dialog in the
 * standard way.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final DialogHost owner;

    NoOpDialogListener(DialogHost dialogHost) {
        this.owner = dialogHost;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
