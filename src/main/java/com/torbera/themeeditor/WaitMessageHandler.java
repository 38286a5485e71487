/*
 * Shows progress text: a message with what 0 sets the view to the please_wait string followed by
 * msg.obj's string form, and other codes are ignored.
 */
package com.torbera.themeeditor;

import android.os.Message;
import android.widget.TextView;

class WaitMessageHandler extends UiHandler {
    final ProgressFragment owner;
    final TextView messageView;

    WaitMessageHandler(ProgressFragment owner, TextView messageView) {
        this.owner = owner;
        this.messageView = messageView;
    }

    @Override
    protected void onMessage(Message msg) {
        if (msg.what == 0) {
            // String concatenation turns a null obj into the text "null".
            messageView.setText(owner.getContext().getString(R.string.please_wait) + msg.obj);
        }
    }
}
