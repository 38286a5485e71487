/*
 * Writes ImageFragment.image into one of three ThemeResources fields, chosen by the fragment's
 * target, before popping the back stack.
 */
package com.torbera.themeeditor;

import android.view.View;

/**
 * Keeps the image screen's picture as the wallpaper it edits, then leaves the screen.
 */
class ImageDoneClickListener implements View.OnClickListener {
    final ImageFragment fragment;

    ImageDoneClickListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.target == ImageFragment.LOCK_SCREEN) {
            ThemeResources.lockWallpaperImage = fragment.image;
        } else if (fragment.target == ImageFragment.SETTINGS_BACKGROUND) {
            ThemeResources.settingsBackgroundImage = fragment.image;
        } else {
            // Any target other than LOCK_SCREEN or SETTINGS_BACKGROUND, including the default 0,
            // sets the theme wallpaper; a null image sets the field to null.
            ThemeResources.wallpaperImage = fragment.image;
        }
        fragment.getFragmentManager().popBackStack();
    }
}
