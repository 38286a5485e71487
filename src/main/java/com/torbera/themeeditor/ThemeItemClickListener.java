/*
 * Handles a tap in the theme picker grid. The tapped file becomes ThemeConfig.fontThemeFile with
 * useImportedFont set, and its name appears in the parent's label.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener
{
	final ThemeSelectClickListener parent;
	final ThemeEditorAdapters.ThemeGalleryAdapter adapter;
	
	ThemeItemClickListener(ThemeSelectClickListener parent, ThemeEditorAdapters.ThemeGalleryAdapter adapter)
	{
		this.parent = parent;
		this.adapter = adapter;
	}
	
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		ThemeConfig.fontThemeFile = adapter.getItem(position);
		ThemeConfig.useImportedFont = true;
		parent.label.setText(ThemeConfig.fontThemeFile.getName());
		// The null check avoids dismissing a dialog that is already closed, and clearing the field
		// matches what DialogDismissListener does.
		if (parent.fragment.dialog != null)
		{
			parent.fragment.dialog.dismiss();
			parent.fragment.dialog = null;
		}
	}
}
