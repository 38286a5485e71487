/*
 * On click, pops the editor menu fragment's back stack, leaving that screen.
 */
package com.torbera.themeeditor;

import android.view.View;

class StatusPopBackListener implements View.OnClickListener {
    final EditorMenuFragment fragment;

    StatusPopBackListener(EditorMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
