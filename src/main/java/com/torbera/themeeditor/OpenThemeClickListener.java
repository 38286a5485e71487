/*
 * Opens a new ThemeFragment through the host's showFragment. The cast requires the fragment to be
 * attached to a MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;

class OpenThemeClickListener implements View.OnClickListener
{
	final NotificationsBgFragment fragment;
	
	OpenThemeClickListener(NotificationsBgFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View view)
	{
		((MainActivity)fragment.getActivity()).showFragment(new ThemeFragment(), true);
	}
}
