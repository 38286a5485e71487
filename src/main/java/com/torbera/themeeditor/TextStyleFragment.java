/*
 * Shows the font spinner and four text previews built from the ThemeConfig entries. The clock,
 * date and title previews are drawn directly. The fourth is drawn through BitmapPreviewTextWatcher
 * as the text is set. Colour changes pass through TextColorClickListener, and the spinner's
 * position is written to ThemeConfig.fontIndex in onDestroyView.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

/**
 * The custom font: a font of the expansion data and the four text previews with their colour.
 * Every edit is kept at once in ThemeConfig, the font when the screen is left.
 */
public class TextStyleFragment extends Fragment {
    /**
     * Kept as a field because onDestroyView reads it after onCreateView has returned.
     */
    Spinner fontSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_text_style, container, false);
        fontSpinner = view.findViewById(R.id.fontSpinner);
        EditText previewEdit = view.findViewById(R.id.previewEdit);
        ImageView clockImage = view.findViewById(R.id.previewImage1);
        ImageView dateImage = view.findViewById(R.id.previewImage2);
        ImageView titleImage = view.findViewById(R.id.previewImage3);
        ImageView sampleImage = view.findViewById(R.id.previewImage4);
        // The adapter is set before the selection so fontIndex resolves to an item. The index must
        // be below fontAdapter's count.
        fontSpinner.setAdapter(ThemeEditorAdapters.fontAdapter);
        fontSpinner.setSelection(ThemeConfig.fontIndex);
        // All previews use the same 320x192 size and font size as TextColorSelectedListener, so a
        // redraw after a colour change keeps their size.
        clockImage.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.clockText.getText(), ThemeConfig.clockText.getFontSize(), 320, 192, ThemeConfig.clockText.getColor()));
        dateImage.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.dateText.getText(), ThemeConfig.dateText.getFontSize(), 320, 192, ThemeConfig.dateText.getColor()));
        titleImage.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.titleText.getText(), ThemeConfig.titleText.getFontSize(), 320, 192, ThemeConfig.titleText.getColor()));
        // Set after the watcher is added, so the watcher draws the fourth preview.
        previewEdit.addTextChangedListener(new BitmapPreviewTextWatcher(this, sampleImage));
        previewEdit.setText(ThemeConfig.sampleText.getText());
        view.findViewById(R.id.colorButton).setOnClickListener(new TextColorClickListener(this, clockImage, dateImage, titleImage, sampleImage));
        view.findViewById(R.id.backButton).setOnClickListener(new CancelClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every exit, Back included, so the font on screen is always kept. For example,
        // picking the third font stores 2.
        ThemeConfig.fontIndex = fontSpinner.getSelectedItemPosition();
    }
}
