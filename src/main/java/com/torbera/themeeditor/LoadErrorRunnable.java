/*
 * Shows a load-failure alert. The message joins a fixed heading, the current
 * ThemeResources.loadingStep and the exception's stack trace as text.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;

class LoadErrorRunnable implements Runnable {
    final LoadDataRunnable owner;
    final Exception exception;

    LoadErrorRunnable(LoadDataRunnable loadDataRunnable, final Exception exception) {
        this.owner = loadDataRunnable;
        this.exception = exception;
    }

    @Override
    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.owner.getContext());
        // Because the dialog is not cancelable, the back key cannot dismiss it. The only way out
        // is the OK button, which exits the process through ExitOnClickListener.
        builder.setMessage("An error happened while loading data\r\n" + ThemeResources.loadingStep + " : " + BitmapUtils.stackTraceToString(this.exception)).setCancelable(false).setPositiveButton(R.string.ok, new ExitOnClickListener(this));
        builder.create().show();
    }
}
