/*
 * Keeps the theme preview in step with the text box. Each edit is stored in
 * EditorState.themePreviewText, and the preview image is redrawn from that stored state.
 */
package com.torbera.themeeditor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

class ThemePreviewTextWatcher implements TextWatcher
{
	final PreviewFragment fragment;
	final ImageView preview;
	
	ThemePreviewTextWatcher(PreviewFragment fragment, ImageView preview)
	{
		this.fragment = fragment;
		this.preview = preview;
	}
	
	public void afterTextChanged(Editable editable) {}
	
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
	
	public void onTextChanged(CharSequence text, int start, int before, int count)
	{
		// The text must be stored first, because the bitmap below reads it back from the shared
		// state along with the size and colour.
		EditorState.themePreviewText.setText(text.toString());
		// Fixed 320×192 bitmap using the stored text, font height and text colour.
		preview.setImageBitmap(BitmapUtils.createTextBitmap(EditorState.themePreviewText.getText(), EditorState.themePreviewText.getFontSize(), 320, 192, EditorState.themePreviewText.getTextColor()));
	}
}
