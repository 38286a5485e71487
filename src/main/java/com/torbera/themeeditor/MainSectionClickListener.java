/*
 * Turns a tap on a home tile into a new instance of the matching editor fragment and hands it to
 * the hosting MainActivity's showFragment with true. The tile is identified by its title string
 * resource id. Ids without a case get a short toast, and no screen opens. The owner's activity
 * must be a MainActivity, or the cast fails.
 */
package com.torbera.themeeditor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Opens the screen of the home tile's section; the tile's item is its title string id.
 */
class MainSectionClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    MainSectionClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment fragment;
        // The adapter item must be an Integer, or the cast fails; a null item throws on unboxing.
        // The id alone picks the screen, so the tile's position does not matter.
        switch ((Integer) parent.getItemAtPosition(position)) {
            case R.string.description:
                fragment = new FormFragment();
                break;
            case R.string.fonts:
                fragment = new FontFragment();
                break;
            case R.string.icons:
                fragment = new IconSettingsFragment();
                break;
            case R.string.nav_bar:
                fragment = new NavBarFragment();
                break;
            case R.string.status_bar:
                fragment = new StatusBarFragment();
                break;
            case R.string.wallpaper:
                fragment = new WallpaperFragment();
                break;
            case R.string.lock_screen:
                fragment = new LockScreenFragment();
                break;
            case R.string.notifications_panel:
                fragment = new NotificationsBgFragment();
                break;
            case R.string.applications:
                fragment = new CategoryFragment();
                break;
            case R.string.preview:
                fragment = new PreviewFragment();
                break;
            case R.string.power_panel:
                fragment = new PanelSettingsFragment();
                break;
            default:
                // Any id not listed above, for example a tile with no editor yet, lands here.
                Toast.makeText(owner.getContext(), R.string.no_editor_yet, Toast.LENGTH_SHORT).show();
                // Returns before showFragment, so nothing is pushed and the current screen stays.
                return;
        }
        ((MainActivity) owner.getActivity()).showFragment(fragment, true);
    }
}
