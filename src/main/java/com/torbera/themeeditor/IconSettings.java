package com.torbera.themeeditor;

/**
 * The icon style and size chosen on the icon settings screen.
 */
class IconSettings {
    static int iconStyleIndex;
    static int iconSizeIndex;
}
