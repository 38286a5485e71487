package com.torbera.themeeditor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

/**
 * Redraws the preview on every keystroke. The before and after callbacks are left empty.
 */
class BitmapPreviewTextWatcher implements TextWatcher {

    final TextStyleFragment owner;
    final ImageView preview;

    BitmapPreviewTextWatcher(TextStyleFragment owner, ImageView preview) {
        this.owner = owner;
        this.preview = preview;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Store the text in sampleText first, because the bitmap below reads text, font and
        // color back from that entry at 320x192.
        ThemeConfig.sampleText.setText(charSequence.toString());
        preview.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.sampleText.getText(), ThemeConfig.sampleText.getFontSize(), 320, 192, ThemeConfig.sampleText.getColor()));
    }
}
