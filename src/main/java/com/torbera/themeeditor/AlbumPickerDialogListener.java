/*
 * Opens the album picker activity, limited to one image, from the parent listener's owner
 * fragment. The result returns to that fragment's onActivityResult under request code 0.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;
import android.content.Intent;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

class AlbumPickerDialogListener implements DialogInterface.OnClickListener
{
	final ImagePickClickListener parent;
	
	AlbumPickerDialogListener(ImagePickClickListener parent)
	{
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(parent.owner.getContext(), AlbumSelectActivity.class);
		intent.putExtra("limit", 1);
		parent.owner.startActivityForResult(intent, 0);
	}
}
