package com.torbera.themeeditor;

/**
 * The icon options: the icon style and size screen.
 */
public class IconOptionsFragment extends SettingsFragment {
}
