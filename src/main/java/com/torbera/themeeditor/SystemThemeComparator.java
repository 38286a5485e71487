package com.torbera.themeeditor;

import java.io.File;
import java.util.Comparator;

class SystemThemeComparator implements Comparator<File> {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    SystemThemeComparator(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(File file1, File file2) {
        return 0;
    }
}
