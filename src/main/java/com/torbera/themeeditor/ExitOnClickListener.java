/*
 * Dialog button handler that ends the whole process with System.exit(0), whatever button index it
 * receives.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
    final LoadErrorRunnable owner;

    ExitOnClickListener(LoadErrorRunnable loadErrorRunnable) {
        this.owner = loadErrorRunnable;
    }

    public void onClick(final DialogInterface dialogInterface, final int which) {
        System.exit(0);
    }
}
