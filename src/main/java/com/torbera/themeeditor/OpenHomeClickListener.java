/*
 * Opens a new HomeFragment through the host's showFragment. The cast requires the fragment to be
 * attached to a MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class OpenHomeClickListener implements View.OnClickListener
{
	final NotificationsBgFragment fragment;
	
	OpenHomeClickListener(NotificationsBgFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View view)
	{
		((MainActivity)fragment.getActivity()).showFragment(new HomeFragment(), true);
	}
}
