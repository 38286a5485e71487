package com.torbera.themeeditor;

import java.util.ArrayList;
import java.util.List;

/**
 * A read-only colour list: each entry holds { id, name, colour }.
 */
class ColorPalette {
    final List<String[]> entries = new ArrayList<>();

    int getEntryCount() {
        return entries.size();
    }

    String[] getEntry(int index) {
        return entries.get(index);
    }
}
