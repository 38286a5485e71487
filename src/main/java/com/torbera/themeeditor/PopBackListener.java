/*
 * On click, pops the wallpaper fragment's back stack, leaving that screen.
 */
package com.torbera.themeeditor;

import android.view.View;

class PopBackListener implements View.OnClickListener {
    final WallpaperFragment fragment;

    PopBackListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
