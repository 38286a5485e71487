/*
 * Opens a dialog for choosing a theme file from a gallery adapter. If the adapter is empty, a
 * non-cancelable message is shown instead. Otherwise the adapter fills an auto-fitting grid inside
 * a dialog, and that dialog is stored on the fragment so the item and cancel listeners can close
 * it.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

class ThemeSelectClickListener implements View.OnClickListener
{
	final FontFragment fragment;
	final TextView label;
	
	ThemeSelectClickListener(FontFragment fragment, TextView label)
	{
		this.fragment = fragment;
		this.label = label;
	}
	
	public void onClick(View view)
	{
		ThemeEditorAdapters.ThemeGalleryAdapter adapter = new ThemeEditorAdapters.ThemeGalleryAdapter(fragment.getContext());
		// With no themes found, the flow ends here with only an OK button, which
		// ThemeMissingOkListener handles.
		if (adapter.getCount() == 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setMessage(R.string.cant_find_themes).setCancelable(false).setPositiveButton(R.string.ok, new ThemeMissingOkListener(this));
			builder.create().show();
			return;
		}
		GridView gridView = new GridView(fragment.getContext());
		gridView.setAdapter(adapter);
		// Columns are 96dp wide, as many as fit. The 10 spacing is in pixels.
		gridView.setColumnWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0F, fragment.getResources().getDisplayMetrics()));
		// For example, at density 2.0 each column is 192 px wide, so a 400 px grid fits two
		// columns (192 + 10 + 192 = 394).
		gridView.setNumColumns(GridView.AUTO_FIT);
		gridView.setHorizontalSpacing(10);
		gridView.setVerticalSpacing(10);
		gridView.setOnItemClickListener(new ThemeItemClickListener(this, adapter));
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
		builder.setTitle(R.string.select_theme);
		builder.setView(gridView);
		builder.setNegativeButton(R.string.cancel, new DialogDismissListener(this));
		// show() returns the created dialog, and keeping it on the fragment is what lets
		// ThemeItemClickListener and DialogDismissListener dismiss it later.
		fragment.dialog = builder.show();
	}
}
