/*
 * Holds, in static fields, the lock-screen text previews, the navigation bar and the theme colours
 * that the section screens edit. The values outlive the fragments. ThemeResources.loadData reads
 * primaryColor, secondaryColor and navBar.color when it builds its adapters.
 */
package com.torbera.themeeditor;

import java.io.File;

/**
 * The theme's settings as the section screens edit them.
 */
class ThemeConfig {
    /**
     * Default false, meaning the bundled font list applies until an imported font theme is chosen.
     */
    static boolean useImportedFont = false;
    static File fontThemeFile;
    /**
     * A position in ThemeEditorAdapters.fontAdapter. It starts at 0, the first font.
     */
    static int fontIndex;
    /**
     * Font heights are 96, 48, 64 and 48. The colour 0xFFFFFFFF is opaque white in ARGB.
     */
    static PreviewText clockText = new PreviewText("Clock", 96, 0xFFFFFFFF);
    static PreviewText dateText = new PreviewText("Date", 48, 0xFFFFFFFF);
    static PreviewText titleText = new PreviewText("Title", 64, 0xFFFFFFFF);
    static PreviewText sampleText = new PreviewText("Text", 48, 0xFFFFFFFF);
    static NavBar navBar = new NavBar();
    /**
     * These ints are read once when loadData builds the dialpad and call-button adapters. Changing
     * them later does not reach adapters that already exist.
     */
    static ThemeColor primaryColor = new ThemeColor(0xFF068ECC);
    static ThemeColor secondaryColor = new ThemeColor(0xFF2584B0);
    static int callIconIndex;
    static int dialpadIconIndex;

    /**
     * A preview text with its font height and colour.
     */
    static class PreviewText {
        private String text;
        /**
         * Final and without a setter: each preview keeps the height it was built with.
         */
        private final int fontSize;
        private int color;

        PreviewText(String text, int fontSize, int color) {
            this.text = text;
            this.fontSize = fontSize;
            this.color = color;
        }

        String getText() {
            return text;
        }

        void setText(String text) {
            this.text = text;
        }

        int getFontSize() {
            return fontSize;
        }

        int getColor() {
            return color;
        }

        void setColor(int color) {
            this.color = color;
        }

        /**
         * Returns the same field as getColor.
         */
        int getTextColor() {
            return color;
        }
    }

    /**
     * The index fields are positions in sysbar adapters. The File fields hold custom icons.
     */
    static class NavBar {
        // A dark default, so that the tinted icons show on the light screens
        int color = 0xFF424242;
        /**
         * True selects a whole set rather than per-button icons.
         */
        boolean useSet = true;
        int setIndex;
        int backIndex;
        int homeIndex;
        int recentIndex;
        int menuIndex;
        int notificationIndex;
        int highlightIndex;
        File backIcon;
        File homeIcon;
        File recentIcon;
        File menuIcon;
        File notificationIcon;
        File highlightIcon;
    }

    /**
     * A mutable holder, so the shared static reference stays the same while its colour changes.
     */
    static class ThemeColor {
        private int color;

        ThemeColor(int color) {
            this.color = color;
        }

        int getColor() {
            return color;
        }

        void setColor(int color) {
            this.color = color;
        }
    }
}
