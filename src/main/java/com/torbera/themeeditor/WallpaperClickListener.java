package com.torbera.themeeditor;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the image screen for the lock screen's wallpaper.
 */
class WallpaperClickListener implements View.OnClickListener {
    final LockScreenFragment fragment;

    WallpaperClickListener(LockScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ImageFragment imageFragment = new ImageFragment();
        // An argument rather than a field, so a recreated screen still edits the lock wallpaper.
        Bundle arguments = new Bundle();
        arguments.putInt(ImageFragment.TARGET, ImageFragment.LOCK_SCREEN);
        imageFragment.setArguments(arguments);
        ((MainActivity) fragment.getActivity()).showFragment(imageFragment, true);
    }
}
