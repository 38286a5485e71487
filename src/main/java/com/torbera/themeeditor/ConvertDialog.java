package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * The convert dialog of a theme in the library: one check box per config sheet, in the order of
 * ConvertDialogClickListener's copy flags. OK shows a progress dialog and starts the task;
 * message 0 from the task ends the progress dialog, and its dismissal reloads the library.
 */
class ConvertDialog implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnDismissListener
{
	static final String[] SHEETS = {"com.android.contacts", "com.android.mms", "com.android.phone.recorder", "com.android.phone", "com.android.server.telecom", "com.android.systemui", "com.huawei.android.launcher", "framework-res-hwext"};
	final boolean[] checked = new boolean[SHEETS.length];
	final Fragment fragment;
	final File themeFile;
	final ProgressDialog progressDialog;
	final ThemeDialogHandler handler;
	
	ConvertDialog(Fragment fragment, File themeFile)
	{
		this.fragment = fragment;
		this.themeFile = themeFile;
		progressDialog = new ProgressDialog(fragment.getContext());
		progressDialog.setMessage(fragment.getString(R.string.please_wait) + themeFile.getName());
		progressDialog.setCancelable(false);
		progressDialog.setOnDismissListener(this);
		handler = new ThemeDialogHandler(null, progressDialog);
	}
	
	static void show(Fragment fragment, File themeFile)
	{
		ConvertDialog convertDialog = new ConvertDialog(fragment, themeFile);
		new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.convert_theme).setMultiChoiceItems(SHEETS, convertDialog.checked, convertDialog).setPositiveButton(R.string.ok, convertDialog).setNegativeButton(R.string.cancel, new ConvertCancelClickListener(convertDialog.handler)).show();
	}
	
	public void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		checked[which] = isChecked;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		// ThemeConvertTask stages the theme as <themeName>.hwt.
		EditorState.currentTheme.themeName = BitmapUtils.stripExtension(themeFile.getName());
		progressDialog.show();
		new ConvertDialogClickListener(checked[0], fragment.getContext(), checked[1], checked[2], checked[3], checked[4], checked[5], checked[6], checked[7], themeFile, handler).onClick(dialog, which);
	}
	
	public void onDismiss(DialogInterface dialog)
	{
		// Builds the library's view again, so it shows the theme files as they are now.
		fragment.getFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
	}
}
