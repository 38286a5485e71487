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

    /**
     * Accepts theme files, except one with the name of a system theme: the system one is listed
     * instead.
     */
    @Override
    public boolean accept(File file) {
        for (File systemThemeFile : systemThemeFiles) {
            if (systemThemeFile.getName().equals(file.getName())) {
                return false;
            }
        }
        return new SystemThemeFilter(adapter).accept(file);
    }
}
