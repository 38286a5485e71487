package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

class SystemThemeFilter implements FileFilter {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    SystemThemeFilter(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Accepts theme files: plain files ending in ".hwt", ignoring case.
     */
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".hwt");
    }
}
