package com.torbera.themeeditor;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Drops the picked image and shows the no-picture placeholder. Done then clears the background.
 */
class RemoveImageClickListener implements View.OnClickListener {
    final DialpadBackgroundFragment fragment;

    RemoveImageClickListener(DialpadBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedFile = null;
        Glide.with(fragment.context).load(R.drawable.no_pic).into(fragment.previewView);
    }
}
