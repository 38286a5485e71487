package com.torbera.themeeditor;

import com.chiralcode.colorpicker.ColorPickerDialog;

/**
 * Applies one chosen colour everywhere it is shown.
 */
class ColorPickerListener implements ColorPickerDialog.OnColorSelectedListener
{
	final ColorTextClickListener parent;
	
	ColorPickerListener(ColorTextClickListener parent)
	{
		this.parent = parent;
	}
	
	public void onColorSelected(int color)
	{
		// All seven sysbar adapters and the swatch get the same colour.
		ThemeEditorAdapters.sysbarSetAdapterAlt.setColor(color);
		ThemeEditorAdapters.sysbarPanelAdapter1.setColor(color);
		ThemeEditorAdapters.sysbarPanelAdapter2.setColor(color);
		ThemeEditorAdapters.sysbarPanelAdapter3.setColor(color);
		ThemeEditorAdapters.sysbarPanelAdapter4.setColor(color);
		ThemeEditorAdapters.sysbarPanelAdapter5.setColor(color);
		ThemeEditorAdapters.sysbarPanelAdapter6.setColor(color);
		parent.textView.setBackgroundColor(color);
	}
}
