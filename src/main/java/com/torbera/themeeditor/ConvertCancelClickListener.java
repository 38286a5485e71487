/*
 * Cancels the dialog whose button was pressed, then sends an empty message with what value 0 to
 * the handler passed in.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;
import android.os.Handler;

final class ConvertCancelClickListener implements DialogInterface.OnClickListener {
final Handler handler;

    ConvertCancelClickListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        handler.sendEmptyMessage(0);
    }
}
