/*
 * A tap on the dialpad background screen's browse button opens the album picker for a single
 * image.
 */
package com.torbera.themeeditor;

import android.content.Intent;
import android.view.View;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

/**
 * Starts the album picker for one image; the fragment's onActivityResult takes request 0.
 */
class BrowseImageClickListener implements View.OnClickListener {
    /**
     * The picker is started through this fragment, so the result comes back to it.
     */
    final DialpadBackgroundFragment fragment;

    BrowseImageClickListener(DialpadBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getContext(), AlbumSelectActivity.class);
        intent.putExtra("limit", 1);
        fragment.startActivityForResult(intent, 0);
    }
}
