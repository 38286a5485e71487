package com.torbera.themeeditor;

import android.graphics.Color;

class ColorUtils {
    /**
     * Black on light colours, white on dark ones, by perceived luminance.
     */
    static int getContrastColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 150 ? Color.BLACK : Color.WHITE;
    }
}
