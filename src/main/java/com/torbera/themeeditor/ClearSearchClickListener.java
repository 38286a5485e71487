/*
 * Clears the icon screen's search field on a tap, leaving the app listing to whatever reacts to
 * the field's text.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.EditText;

class ClearSearchClickListener implements View.OnClickListener {
    final IconsCustomFragment fragment;
    final EditText searchEditText;

    ClearSearchClickListener(IconsCustomFragment fragment, EditText searchEditText) {
        this.fragment = fragment;
        this.searchEditText = searchEditText;
    }

    @Override
    public void onClick(View view) {
        // The search watcher then lists every app again.
        searchEditText.setText("");
    }
}
