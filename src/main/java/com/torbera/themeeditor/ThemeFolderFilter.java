package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

class ThemeFolderFilter implements FileFilter {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    ThemeFolderFilter(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Accepts folders only, so the gallery can list the files inside each.
     */
    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
