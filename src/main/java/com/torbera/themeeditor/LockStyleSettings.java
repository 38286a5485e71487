package com.torbera.themeeditor;

/**
 * The lock screen style, and the magazine chosen for the MAGAZINE style.
 */
class LockStyleSettings {
    enum Style { CURRENT, SLIDE, GOOGLE, POTTER, MAGAZINE }

    static Style style = Style.CURRENT;
    static MagazineData.Magazine magazineSelection;
}
