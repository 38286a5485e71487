/*
 * Clears the owner's chosen image to null and uses Glide to show the add-image placeholder in the
 * owner's preview.
 */
package com.torbera.themeeditor;

import android.content.DialogInterface;

import com.bumptech.glide.Glide;

class ResetImageClickListener implements DialogInterface.OnClickListener
{
	final ImagePickClickListener parent;
	
	ResetImageClickListener(ImagePickClickListener parent)
	{
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		parent.owner.image = null;
		Glide.with(parent.owner.context).load(Integer.valueOf(R.drawable.add_image)).into(parent.owner.imagePreview);
	}
}
