/*
 * Saves the settings screen's icon style and icon size positions into the static IconSettings
 * indices, then pops the back stack.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.Spinner;

class ApplySettingsClickListener implements View.OnClickListener
{
	final SettingsFragment fragment;
	final Spinner spinner;
	
	ApplySettingsClickListener(SettingsFragment fragment, Spinner spinner)
	{
		this.fragment = fragment;
		this.spinner = spinner;
	}
	
	public void onClick(View view)
	{
		// Style is read from the fragment's own styleSpinner field, while size comes from the
		// spinner passed to the constructor.
		IconSettings.iconStyleIndex = fragment.styleSpinner.getSelectedItemPosition();
		IconSettings.iconSizeIndex = spinner.getSelectedItemPosition();
		fragment.getFragmentManager().popBackStack();
	}
}
