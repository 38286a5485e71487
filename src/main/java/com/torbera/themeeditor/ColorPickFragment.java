/*
 * Holds a reference to a host fragment and nothing else.
 */
package com.torbera.themeeditor;

import androidx.fragment.app.Fragment;

class ColorPickFragment {
    final Fragment host;

    ColorPickFragment(Fragment host) {
        this.host = host;
    }
}
