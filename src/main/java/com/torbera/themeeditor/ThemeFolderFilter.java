package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

class ThemeFolderFilter implements FileFilter {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    ThemeFolderFilter(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean accept(File file) {
        return false;
    }
}
