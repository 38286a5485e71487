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
    Spinner fontSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_text_style, container, false);
        fontSpinner = view.findViewById(R.id.fontSpinner);
        EditText previewEdit = view.findViewById(R.id.previewEdit);
        ImageView preview1 = view.findViewById(R.id.previewImage1);
        ImageView preview2 = view.findViewById(R.id.previewImage2);
        ImageView preview3 = view.findViewById(R.id.previewImage3);
        ImageView preview4 = view.findViewById(R.id.previewImage4);
        fontSpinner.setAdapter(ThemeEditorAdapters.fontAdapter);
        fontSpinner.setSelection(ThemeConfig.fontIndex);
        preview1.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.previewText1.getText(), ThemeConfig.previewText1.getFont(), 320, 192, ThemeConfig.previewText1.getColor()));
        preview2.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.previewText2.getText(), ThemeConfig.previewText2.getFont(), 320, 192, ThemeConfig.previewText2.getColor()));
        preview3.setImageBitmap(BitmapUtils.createTextBitmap(ThemeConfig.previewText3.getText(), ThemeConfig.previewText3.getFont(), 320, 192, ThemeConfig.previewText3.getColor()));
        // Set after the watcher is added, so the watcher draws the fourth preview.
        previewEdit.addTextChangedListener(new BitmapPreviewTextWatcher(this, preview4));
        previewEdit.setText(ThemeConfig.previewText4.getText());
        view.findViewById(R.id.colorButton).setOnClickListener(new IconPreviewClickListener(this, preview1, preview2, preview3, preview4));
        view.findViewById(R.id.backButton).setOnClickListener(new CancelClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ThemeConfig.fontIndex = fontSpinner.getSelectedItemPosition();
    }
}
