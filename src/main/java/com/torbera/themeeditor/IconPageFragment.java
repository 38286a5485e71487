package com.torbera.themeeditor;

/**
 * The icon page: the custom app icons screen.
 */
public class IconPageFragment extends IconsCustomFragment {
}
