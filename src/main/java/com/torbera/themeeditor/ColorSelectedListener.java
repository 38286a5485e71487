/*
 * Stores a picked colour in three places: the shortcut-panel entry, its swatch view and the
 * adapter's tint.
 */
package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorSelectedListener implements ColorPickerDialog.OnColorSelectedListener
{
	final ColorPickButtonListener parent;
	
	ColorSelectedListener(ColorPickButtonListener parent)
	{
		this.parent = parent;
	}
	
	public void onColorSelected(int color)
	{
		parent.item.color = color;
		parent.colorView.setBackgroundColor(color);
		parent.colorScheme.setTintColor(color);
	}
}
