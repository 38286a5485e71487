/*
 * Fills a table indexed by each Style constant's ordinal, giving CURRENT through MAGAZINE the
 * numbers 1 to 5; slots not set stay 0.
 */
package com.torbera.themeeditor;

// Ordinal table for switching over LockStyleSettings.Style.
class LockStyleSwitchMap {
    static final int[] switchMap = new int[LockStyleSettings.Style.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0.
        try {
            switchMap[LockStyleSettings.Style.CURRENT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[LockStyleSettings.Style.SLIDE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[LockStyleSettings.Style.GOOGLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[LockStyleSettings.Style.POTTER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[LockStyleSettings.Style.MAGAZINE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
