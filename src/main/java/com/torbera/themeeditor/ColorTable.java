package com.torbera.themeeditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Two colour lists of a theme: entries hold { id, name, colour } and values hold { name, colour },
 * each colour in a form Color.parseColor accepts.
 */
class ColorTable {
    final List<String[]> entries = new ArrayList<>();
    final List<String[]> values = new ArrayList<>();

    String[] getColorEntry(int index) {
        return entries.get(index);
    }

    int getColorEntryCount() {
        return entries.size();
    }

    void setColorEntry(int index, String color) {
        entries.get(index)[2] = color;
    }

    String[] getColorValue(int index) {
        return values.get(index);
    }

    int getColorValueCount() {
        return values.size();
    }

    void setColorValue(int index, String color) {
        values.get(index)[1] = color;
    }
}
