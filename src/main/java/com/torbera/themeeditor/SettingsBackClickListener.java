/*
 * Pops the back stack on back without writing any IconSettings values.
 */
package com.torbera.themeeditor;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener
{
	final SettingsFragment fragment;
	
	SettingsBackClickListener(SettingsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onClick(View view)
	{
		fragment.getFragmentManager().popBackStack();
	}
}
