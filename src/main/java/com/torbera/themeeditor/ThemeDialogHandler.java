package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Swaps a progress dialog for the dialog built from a message.
 */
class ThemeDialogHandler extends Handler
{
	final ThemeDialogOwner owner;
	final ProgressDialog progressDialog;
	
	ThemeDialogHandler(ThemeDialogOwner owner, ProgressDialog progressDialog)
	{
		this.owner = owner;
		this.progressDialog = progressDialog;
	}
	
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		// An empty message (what 0, sent when the convert task ends or its dialog is cancelled)
		// only ends the progress dialog; one with an AlertDialog.Builder in obj also shows that dialog.
		if (message.obj == null)
		{
			this.progressDialog.dismiss();
			return;
		}
		this.owner.state.dialogHolder.themeDialog.dialog = ((AlertDialog.Builder)message.obj).create();
		// The progress dialog is dismissed before the new dialog is shown.
		this.progressDialog.dismiss();
		this.owner.state.dialogHolder.themeDialog.dialog.show();
	}
}
