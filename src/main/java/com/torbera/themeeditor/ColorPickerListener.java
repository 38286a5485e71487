/*
 * Applies a colour chosen in the picker as the icon tint of all seven shared nav bar adapters, so
 * every spinner using them redraws in it.
 */
package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorPickerListener implements ColorPickerDialog.OnColorSelectedListener
{
	final ColorTextClickListener parent;
	
	ColorPickerListener(ColorTextClickListener parent)
	{
		this.parent = parent;
	}
	
	public void onColorSelected(int color)
	{
		ThemeEditorAdapters.emui5SetAdapter.setIconTint(color);
		ThemeEditorAdapters.emui5BackAdapter.setIconTint(color);
		ThemeEditorAdapters.emui5HomeAdapter.setIconTint(color);
		ThemeEditorAdapters.emui5RecentAdapter.setIconTint(color);
		ThemeEditorAdapters.emui5MenuAdapter.setIconTint(color);
		ThemeEditorAdapters.emui5NotificationAdapter.setIconTint(color);
		ThemeEditorAdapters.emui5HighlightAdapter.setIconTint(color);
		// The parent's text view background is updated last, giving a visible swatch of the colour
		// now applied.
		parent.textView.setBackgroundColor(color);
	}
}
