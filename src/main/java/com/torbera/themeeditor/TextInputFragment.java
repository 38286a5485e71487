/*
 * Inflates the text input screen and gives its clear button a ClearTextClickListener holding this
 * fragment and the EditText.
 */
package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class TextInputFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_text_input, container, false);
        EditText editText = view.findViewById(R.id.inputEditText);
        view.findViewById(R.id.clearButton).setOnClickListener(new ClearTextClickListener(this, editText));
        return view;
    }
}
