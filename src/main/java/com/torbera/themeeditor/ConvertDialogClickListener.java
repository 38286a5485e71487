package com.torbera.themeeditor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import java.io.File;

/**
 * Holds the options chosen in the convert dialog and starts the conversion.
 */
final class ConvertDialogClickListener implements DialogInterface.OnClickListener
{
	/**
	 * Each copyConfig flag decides whether ThemeConvertTask extracts one config sheet. All values
	 * are fixed when the listener is built.
	 */
	final boolean copyConfigA;
	final Context context;
	final boolean copyConfigB;
	final boolean copyConfigC;
	final boolean copyConfigD;
	final boolean copyConfigE;
	final boolean copyConfigF;
	final boolean copyConfigG;
	final boolean copyConfigH;
	final File outputFile;
	final Handler handler;
	
	ConvertDialogClickListener(boolean copyConfigA, Context context, boolean copyConfigB, boolean copyConfigC, boolean copyConfigD, boolean copyConfigE, boolean copyConfigF, boolean copyConfigG, boolean copyConfigH, File outputFile, Handler handler)
	{
		this.copyConfigA = copyConfigA;
		this.context = context;
		this.copyConfigB = copyConfigB;
		this.copyConfigC = copyConfigC;
		this.copyConfigD = copyConfigD;
		this.copyConfigE = copyConfigE;
		this.copyConfigF = copyConfigF;
		this.copyConfigG = copyConfigG;
		this.copyConfigH = copyConfigH;
		this.outputFile = outputFile;
		this.handler = handler;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		
		// Runs on its own thread because the task sleeps for up to about 33 seconds.
		new Thread(new ThemeConvertTask(this)).start();
	}
}
