/*
 * Sets every direct child of the given layout to the toggle's new checked state. Deeper
 * descendants keep their own enabled state.
 */
package com.torbera.themeeditor;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

class ToggleEnableListener implements CompoundButton.OnCheckedChangeListener
{
	final ToggleFragment fragment;
	final LinearLayout layout;
	
	ToggleEnableListener(ToggleFragment fragment, LinearLayout layout)
	{
		this.fragment = fragment;
		this.layout = layout;
	}
	
	public void onCheckedChanged(CompoundButton button, boolean checked)
	{
		int i = 0;
		while (i < this.layout.getChildCount())
		{
			this.layout.getChildAt(i).setEnabled(checked);
			i += 1;
		}
	}
}
