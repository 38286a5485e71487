/*
 * Pops the fragment back stack when the notifications background screen's back button is clicked,
 * returning to the previous screen.
 */
package com.torbera.themeeditor;

import android.view.View;

class NotificationsBgBackClickListener implements View.OnClickListener
{
	final NotificationsBgFragment fragment;
	
	NotificationsBgBackClickListener(NotificationsBgFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View view)
	{
		fragment.getFragmentManager().popBackStack();
	}
}
