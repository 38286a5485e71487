/*
 * Opens a colour picker dialog seeded with the shortcut-panel entry's current colour.
 * ColorSelectedListener handles the choice, reading this listener's entry, swatch view and adapter
 * fields through its parent reference.
 */
package com.torbera.themeeditor;

import android.view.View;

import com.chiralcode.colorpicker.ColorPickerDialog;

class ColorPickButtonListener implements View.OnClickListener
{
	final ThemeEditorAdapters.ShortcutsPanelAdapter colorScheme;
	final ColorPickFragment fragment;
	final ShortcutPanelData.SoundEntry item;
	final View colorView;
	
	ColorPickButtonListener(ColorPickFragment fragment, ShortcutPanelData.SoundEntry item, View colorView, ThemeEditorAdapters.ShortcutsPanelAdapter colorScheme)
	{
		this.fragment = fragment;
		this.item = item;
		this.colorView = colorView;
		this.colorScheme = colorScheme;
	}
	
	public void onClick(View view)
	{
		new ColorPickerDialog(fragment.host.getContext(), item.color, new ColorSelectedListener(this)).show();
	}
}
