package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

class UserThemeFilter implements FileFilter {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;
    final File[] systemThemeFiles;

    UserThemeFilter(ThemeEditorAdapters.ThemeGalleryAdapter adapter, File[] systemThemeFiles) {
        this.adapter = adapter;
        this.systemThemeFiles = systemThemeFiles;
    }

    @Override
    public boolean accept(File file) {
        return false;
    }
}
