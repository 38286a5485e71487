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
		// Senders must put an AlertDialog.Builder in obj. An empty message would fail here.
		this.owner.state.dialogHolder.themeDialog.dialog = ((AlertDialog.Builder)message.obj).create();
		// The progress dialog is dismissed before the new dialog is shown.
		this.progressDialog.dismiss();
		this.owner.state.dialogHolder.themeDialog.dialog.show();
	}
}
