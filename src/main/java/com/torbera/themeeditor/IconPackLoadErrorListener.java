/*
 * Dialog button handler that dismisses the dialog whatever the which value is; it holds the
 * IconPackIconAdapter it was built with.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class IconPackLoadErrorListener implements DialogInterface.OnClickListener {
    final ThemeEditorAdapters.IconPackIconAdapter adapter;

    IconPackLoadErrorListener(ThemeEditorAdapters.IconPackIconAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
