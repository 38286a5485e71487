/*
 * Dismisses the theme picker dialog on cancel and clears the fragment's dialog reference, so
 * ThemeItemClickListener's null check sees it as closed.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	final ThemeSelectClickListener parent;
	
	DialogDismissListener(ThemeSelectClickListener parent)
	{
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		parent.fragment.dialog = null;
	}
}
