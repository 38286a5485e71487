package com.torbera.themeeditor;

/**
 * The lock screen style, the magazine chosen for the MAGAZINE style, and the unlock and lock
 * style rows chosen.
 */
class LockStyleSettings {
    enum Style { CURRENT, SLIDE, GOOGLE, POTTER, MAGAZINE }

    static Style style = Style.CURRENT;
    static MagazineData.Magazine magazineSelection;
    static int unlockStyle;
    static int lockStyle;
}
