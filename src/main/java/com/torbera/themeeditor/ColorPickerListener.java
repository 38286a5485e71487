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
		ThemeEditorAdapters.sysbarSetAdapterAlt.setIconTint(color);
		ThemeEditorAdapters.sysbarPanelAdapter1.setIconTint(color);
		ThemeEditorAdapters.sysbarPanelAdapter2.setIconTint(color);
		ThemeEditorAdapters.sysbarPanelAdapter3.setIconTint(color);
		ThemeEditorAdapters.sysbarPanelAdapter4.setIconTint(color);
		ThemeEditorAdapters.sysbarPanelAdapter5.setIconTint(color);
		ThemeEditorAdapters.sysbarPanelAdapter6.setIconTint(color);
		parent.textView.setBackgroundColor(color);
	}
}
