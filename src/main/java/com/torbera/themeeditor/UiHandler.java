/*
 * Sends each handled message to onMessage, a hook that does nothing unless overridden.
 */
package com.torbera.themeeditor;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        onMessage(msg);
    }

    protected void onMessage(Message msg) {
    }
}
