/*
 * Orders theme files by name regardless of case, so "a.hwt" sorts before "B.hwt", although plain
 * compareTo would put uppercase first.
 */
package com.torbera.themeeditor;

import java.io.File;
import java.util.Comparator;

class UserThemeComparator implements Comparator<File> {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    UserThemeComparator(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * By file name, ignoring case.
     */
    @Override
    public int compare(File file1, File file2) {
        return file1.getName().compareToIgnoreCase(file2.getName());
    }
}
