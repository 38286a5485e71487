package com.torbera.themeeditor;

import android.graphics.Bitmap;

/**
 * The tiles of the shortcuts panel: a ShortcutEntry for each shortcut, one SoundEntry and one
 * RecordEntry.
 */
class ShortcutPanelData {
    static Object[] entries = new Object[0];

    static class ShortcutEntry {
        String name;
        String fileName = "(Current)";
        int primaryColor = 0xFFFFFFFF;
        int secondaryColor = 0xFF068ECC;

        ShortcutEntry(String name) {
            this.name = name;
        }
    }

    static class SoundEntry {
        String fileName = "(Current)";
        int color = 0xFFFFFFFF;
    }

    static class RecordEntry {
        String fileName = "(Current)";
        int color = 0xFFFFFFFF;
    }

    static Bitmap tintBitmap(Bitmap bitmap, int color) {
        return ThemePanelData.tintBitmap(bitmap, color);
    }
}
