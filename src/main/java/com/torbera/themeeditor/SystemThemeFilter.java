package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

class SystemThemeFilter implements FileFilter {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    SystemThemeFilter(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean accept(File file) {
        return false;
    }
}
