package com.torbera.themeeditor;

import android.graphics.Bitmap;

/**
 * The tiles of the shortcuts panel: a ShortcutEntry for each shortcut, one SoundEntry and one
 * RecordEntry.
 */
class ShortcutPanelData {
    static Object[] entries = new Object[0];

    /**
     * The same image and two colours as a power-panel tile, so one editor serves both.
     */
    static class ShortcutEntry extends ThemePanelData.ThemePanelEntry {
        ShortcutEntry(String name) {
            super(null, name);
        }
    }

    static class SoundEntry extends ThemePanelData.Tile {
        String fileName = "(Current)";
        int color = 0xFF424242;
    }

    static class RecordEntry extends ThemePanelData.Tile {
        String fileName = "(Current)";
        int color = 0xFF424242;
    }

    static Bitmap tintBitmap(Bitmap bitmap, int color) {
        return ThemePanelData.tintBitmap(bitmap, color);
    }
}
