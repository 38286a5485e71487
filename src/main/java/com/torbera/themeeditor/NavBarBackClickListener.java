/*
 * Pops the back stack when the nav bar screen's back button is clicked, saving none of its spinner
 * choices.
 */
package com.torbera.themeeditor;

import android.view.View;

class NavBarBackClickListener implements View.OnClickListener
{
	final NavBarFragment fragment;
	
	NavBarBackClickListener(NavBarFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View view)
	{
		fragment.getFragmentManager().popBackStack();
	}
}
