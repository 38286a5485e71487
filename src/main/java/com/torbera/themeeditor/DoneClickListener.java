package com.torbera.themeeditor;

import android.view.View;

/**
 * Keeps the picked image as the dialpad background and leaves the screen.
 */
class DoneClickListener implements View.OnClickListener {
    final DialpadBackgroundFragment fragment;

    DoneClickListener(DialpadBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditorState.dialpadBgFile = fragment.selectedFile;
        fragment.getFragmentManager().popBackStack();
    }
}
