/*
 * Pops the back stack when the style screen's back button is clicked, with no other changes.
 */
package com.torbera.themeeditor;

import android.view.View;

class StyleBackClickListener implements View.OnClickListener
{
	final StyleFragment fragment;
	
	StyleBackClickListener(StyleFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View view)
	{
		fragment.getFragmentManager().popBackStack();
	}
}
