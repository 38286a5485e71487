/*
 * Dialog button handler that dismisses the dialog on any button press; it keeps the
 * IconPackIconAdapter passed to its constructor.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class IconPackParseErrorListener implements DialogInterface.OnClickListener {
    final ThemeEditorAdapters.IconPackIconAdapter adapter;

    IconPackParseErrorListener(ThemeEditorAdapters.IconPackIconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
