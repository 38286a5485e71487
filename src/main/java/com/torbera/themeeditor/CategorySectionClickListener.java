/*
 * Maps a tapped category tile to its screen. The tile's item is a string resource id, compared
 * against known ids, and the matching fragment is shown through the host MainActivity.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Opens the screen of the tapped app. No screen of the editor edits WhatsApp, so its tile only says
 * so.
 */
class CategorySectionClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategorySectionClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        // The adapter's items must be string resource ids boxed as Integer; any other item type
        // makes this cast throw ClassCastException.
        int title = (Integer) parent.getItemAtPosition(position);
        if (title == R.string.com_android_contacts) {
            activity.showFragment(new DialpadBackgroundFragment(), true);
        } else if (title == R.string.com_android_mms) {
            activity.showFragment(new MmsSendFragment(), true);
        } else if (title == R.string.com_android_settings) {
            activity.showFragment(new EditorMenuFragment(), true);
        } else if (title == R.string.import_from_other_theme) {
            activity.showFragment(new ThemeImportFragment(), true);
        } else {
            // Every id not matched above lands here, so any tile without its own branch shows this
            // message too.
            Toast.makeText(activity, R.string.whatsapp_not_supported, Toast.LENGTH_SHORT).show();
        }
    }
}
