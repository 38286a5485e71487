/*
 * Re-applies a style on the fragment each time the style spinner's selection changes.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;

class StyleSpinnerListener implements AdapterView.OnItemSelectedListener
{
	final StyleFragment fragment;
	
	StyleSpinnerListener(StyleFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		// Positions 0 to 3 all apply null, and only position 4 applies the fragment's
		// defaultStyle. Any other position does nothing.
		switch (position) {
			case 0:
				fragment.applyStyle(null);
				return;
			case 1:
				fragment.applyStyle(null);
				return;
			case 2:
				fragment.applyStyle(null);
				return;
			case 3:
				fragment.applyStyle(null);
				return;
			case 4:
				fragment.applyStyle(fragment.defaultStyle);
				return;
		}
	}
	
	/**
	 * Clearing the selection leaves the current style in place.
	 */
	public void onNothingSelected(AdapterView<?> adapterView) {}
}
