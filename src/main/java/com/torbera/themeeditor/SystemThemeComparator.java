/*
 * Orders theme files by name with case ignored. The stored adapter is never read by compare.
 */
package com.torbera.themeeditor;

import java.io.File;
import java.util.Comparator;

class SystemThemeComparator implements Comparator<File> {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    SystemThemeComparator(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * By file name, ignoring case.
     */
    @Override
    public int compare(File file1, File file2) {
        // For example, "b.hwt" against "A.hwt" compares "b" with "a" and returns a positive value,
        // so A.hwt sorts first. Names that differ only in case compare as equal.
        return file1.getName().compareToIgnoreCase(file2.getName());
    }
}
