package com.torbera.themeeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * The tiles of the power panel: a ThemePanelEntry for each button and one SoundEntry.
 */
class ThemePanelData {
    static Object[] entries = new Object[0];

    /**
     * A tile of either panel; a screen edits copies of the tiles until Done.
     */
    static class Tile implements Cloneable {
        Object copy() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static class ThemePanelEntry extends Tile {
        String key;
        String name;
        String fileName = "(Current)";
        // Dark defaults, so that the tinted tiles show on the light screens
        int primaryColor = 0xFF424242;
        int secondaryColor = 0xFF068ECC;

        ThemePanelEntry(String key, String name) {
            this.key = key;
            this.name = name;
        }
    }

    static class SoundEntry extends Tile {
        String fileName = "(Current)";
        int color = 0xFF424242;
    }

    /**
     * The bitmap's shape filled with the colour.
     */
    static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
