/*
 * Converts the current theme's .hwt file in place with the bundled CovertMain tool. It resets four
 * work directories, extracts the chosen config sheets from assets and moves the output file into
 * oldTheme. It then runs the converter with the old, new, config and log paths and polls the log
 * directory. A success or no-update marker copies the new theme over the output file, and anything
 * else restores the original. The outcome reaches the UI thread as a success or failure runnable
 * posted to the main looper.
 */
package com.torbera.themeeditor;

import android.os.Handler;
import android.os.Looper;

import com.huawei.theme.utils.CovertMain;

import java.io.File;
import java.io.IOException;

class ThemeConvertTask implements Runnable
{
	final ConvertDialogClickListener holder;
	
	ThemeConvertTask(ConvertDialogClickListener holder)
	{
		this.holder = holder;
	}
	
	public void run()
	{
		File oldThemeDir = new File(EditorState.workDir, "oldTheme");
		File newThemeDir = new File(EditorState.workDir, "newTheme");
		// Both copies use the current theme's name, so the result is read back from newThemeDir
		// under that same name.
		File oldThemeFile = new File(oldThemeDir, EditorState.currentTheme.themeName + ".hwt");
		File newThemeFile = new File(newThemeDir, EditorState.currentTheme.themeName + ".hwt");
		File configDir = new File(EditorState.workDir, "config");
		File logDir = new File(EditorState.workDir, "log");
		// Clearing these first stops files from an earlier run being taken as this run's input,
		// sheets or result markers.
		BitmapUtils.resetDirectory(oldThemeDir);
		BitmapUtils.resetDirectory(newThemeDir);
		BitmapUtils.resetDirectory(logDir);
		BitmapUtils.resetDirectory(configDir);
		// One IOException skips the remaining extractions, but the conversion still runs with
		// whichever sheets were copied.
		try
		{
			if (holder.copyContacts) {
				EditorState.extractAsset(holder.context, "config/com.android.contacts.xlsx", new File(configDir, "com.android.contacts.xlsx").getAbsolutePath());
			}
			if (holder.copyMms) {
				EditorState.extractAsset(holder.context, "config/com.android.mms.xlsx", new File(configDir, "com.android.mms.xlsx").getAbsolutePath());
			}
			if (holder.copyPhoneRecorder) {
				EditorState.extractAsset(holder.context, "config/com.android.phone.recorder.xlsx", new File(configDir, "com.android.phone.recorder.xlsx").getAbsolutePath());
			}
			if (holder.copyPhone) {
				EditorState.extractAsset(holder.context, "config/com.android.phone.xlsx", new File(configDir, "com.android.phone.xlsx").getAbsolutePath());
			}
			if (holder.copyTelecom) {
				EditorState.extractAsset(holder.context, "config/com.android.server.telecom.xlsx", new File(configDir, "com.android.server.telecom.xlsx").getAbsolutePath());
			}
			if (holder.copySystemUi) {
				EditorState.extractAsset(holder.context, "config/com.android.systemui.xlsx", new File(configDir, "com.android.systemui.xlsx").getAbsolutePath());
			}
			if (holder.copyLauncher) {
				EditorState.extractAsset(holder.context, "config/com.huawei.android.launcher.xlsx", new File(configDir, "com.huawei.android.launcher.xlsx").getAbsolutePath());
			}
			if (holder.copyFrameworkHwext) {
				EditorState.extractAsset(holder.context, "config/framework-res-hwext.xlsx", new File(configDir, "framework-res-hwext.xlsx").getAbsolutePath());
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		try
		{
			// The copy comes before the delete, so if the copy throws the delete is skipped and
			// the output file survives.
			BitmapUtils.copyFile(holder.outputFile, oldThemeFile);
			BitmapUtils.deleteRecursively(holder.outputFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// These properties select the Aalto StAX factories for POI's XML streams and must be set
		// before CovertMain.main runs.
		System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
		System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
		System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
		String[] args = new String[8];
		args[0] = "-o";
		args[1] = oldThemeDir.getAbsolutePath();
		args[2] = "-n";
		args[3] = newThemeDir.getAbsolutePath();
		args[4] = "-m";
		args[5] = configDir.getAbsolutePath();
		args[6] = "-l";
		args[7] = logDir.getAbsolutePath();
		CovertMain.main(args);
		
		// Wait up to about 30 seconds for the converter's result sheet
		int waited = 0;
		// Each pass sleeps one second, and the loop breaks once waited passes 30, which is after
		// 31 sleeps, or earlier if the result sheet appears. An interrupted sleep is not counted
		// toward the limit.
		while (!new File(logDir, "CovertThemeResult.xlsx").exists())
		{
			try
			{
				Thread.sleep(1000L);
				waited += 1;
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			if (waited > 30) {
				break;
			}
		}
		try
		{
			// This two-second pause runs even when the wait above timed out without a result
			// sheet.
			Thread.sleep(2000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// The outcome is judged only by marker files: successLogs.txt is checked first, then
		// noneed_update.txt, and both lead to the same copy-back.
		if (new File(logDir, "successLogs.txt").exists())
		{
			try
			{
				BitmapUtils.copyFile(newThemeFile, holder.outputFile);
				// Resetting workDir also removes the oldTheme backup, so it runs only after the
				// copy back succeeded.
				BitmapUtils.resetDirectory(EditorState.workDir);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// The converted file could not be written: put the original back and report failure
				try
				{
					BitmapUtils.copyFile(oldThemeFile, holder.outputFile);
				}
				catch (IOException e2)
				{
					e2.printStackTrace();
				}
				// Posting to the main looper lets the runnable show its toast even though this
				// code runs on a worker thread.
				new Handler(Looper.getMainLooper()).post(new ThemeConvertFailureRunnable(this));
				return;
			}
			new Handler(Looper.getMainLooper()).post(new ThemeConvertSuccessRunnable(this));
		}
		else if (new File(logDir, "noneed_update.txt").exists())
		{
			try
			{
				BitmapUtils.copyFile(newThemeFile, holder.outputFile);
				BitmapUtils.resetDirectory(EditorState.workDir);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				// The converted file could not be written: put the original back and report failure
				try
				{
					BitmapUtils.copyFile(oldThemeFile, holder.outputFile);
				}
				catch (IOException e2)
				{
					e2.printStackTrace();
				}
				new Handler(Looper.getMainLooper()).post(new ThemeConvertFailureRunnable(this));
				return;
			}
			new Handler(Looper.getMainLooper()).post(new ThemeConvertSuccessRunnable(this));
		}
		else
		{
			File[] logFiles = logDir.listFiles();
			int count = logFiles.length;
			for (int i = 0; i < count; i++)
			{
				logFiles[i].getName().startsWith("exceptionLogs");
			}
			// Conversion failed: restore the original theme file
			try
			{
				// Restores the pre-conversion theme at the output path, since the output file was
				// deleted before conversion.
				BitmapUtils.copyFile(oldThemeFile, holder.outputFile);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			new Handler(Looper.getMainLooper()).post(new ThemeConvertFailureRunnable(this));
		}
	}
}
