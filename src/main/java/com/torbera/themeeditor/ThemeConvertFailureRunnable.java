/*
 * Runs on the main thread after a failed conversion. It shows a long toast, then sends the
 * holder's handler an empty message 0.
 */
package com.torbera.themeeditor;

import android.widget.Toast;

class ThemeConvertFailureRunnable implements Runnable
{
	final ThemeConvertTask task;
	
	ThemeConvertFailureRunnable(ThemeConvertTask task)
	{
		this.task = task;
	}
	
	public void run()
	{
		Toast.makeText(task.holder.context, "Failed to convert Theme", Toast.LENGTH_LONG).show();
		task.holder.handler.sendEmptyMessage(0);
	}
}
