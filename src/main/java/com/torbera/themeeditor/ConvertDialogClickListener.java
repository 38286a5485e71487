/*
 * Closes the conversion dialog and runs ThemeConvertTask on a new thread. The task reads every
 * flag, the context, the output file and the handler held here.
 */
package com.torbera.themeeditor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import java.io.File;

final class ConvertDialogClickListener implements DialogInterface.OnClickListener
{
	/**
	 * Each copy flag decides whether ThemeConvertTask extracts one config sheet. All values
	 * are fixed when the listener is built.
	 */
	final boolean copyContacts;
	/**
	 * Used by the task to extract asset sheets, and by the failure runnable to show its toast.
	 */
	final Context context;
	final boolean copyMms;
	final boolean copyPhoneRecorder;
	final boolean copyPhone;
	final boolean copyTelecom;
	final boolean copySystemUi;
	final boolean copyLauncher;
	final boolean copyFrameworkHwext;
	/**
	 * The .hwt theme converted in place: the task copies it aside, deletes it, then writes either
	 * the converted or the original file back to this path.
	 */
	final File outputFile;
	/**
	 * ThemeConvertFailureRunnable sends this handler an empty message 0 after a failed conversion.
	 */
	final Handler handler;
	
	ConvertDialogClickListener(boolean copyContacts, Context context, boolean copyMms, boolean copyPhoneRecorder, boolean copyPhone, boolean copyTelecom, boolean copySystemUi, boolean copyLauncher, boolean copyFrameworkHwext, File outputFile, Handler handler)
	{
		this.copyContacts = copyContacts;
		this.context = context;
		this.copyMms = copyMms;
		this.copyPhoneRecorder = copyPhoneRecorder;
		this.copyPhone = copyPhone;
		this.copyTelecom = copyTelecom;
		this.copySystemUi = copySystemUi;
		this.copyLauncher = copyLauncher;
		this.copyFrameworkHwext = copyFrameworkHwext;
		this.outputFile = outputFile;
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		
		// The task sleeps for up to about 33 seconds while waiting on the converter, so it must
		// not run on the UI thread.
		new Thread(new ThemeConvertTask(this)).start();
	}
}
