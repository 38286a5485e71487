package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/**
 * The font preview and theme preview texts, each drawn as it is typed.
 */
public class PreviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_preview, container, false);
        EditText fontPreviewEdit = view.findViewById(R.id.fontPreviewEdit);
        EditText themePreviewEdit = view.findViewById(R.id.themePreviewEdit);
        // The texts are set after the watchers are added, so the watchers draw the first images.
        fontPreviewEdit.addTextChangedListener(new FontPreviewTextWatcher(this, view.findViewById(R.id.fontPreviewImage)));
        themePreviewEdit.addTextChangedListener(new ThemePreviewTextWatcher(this, view.findViewById(R.id.themePreviewImage)));
        fontPreviewEdit.setText(EditorState.fontPreviewText.getText());
        themePreviewEdit.setText(EditorState.themePreviewText.getText());
        view.findViewById(R.id.backButton).setOnClickListener(new CancelClickListener(this));
        return view;
    }
}
