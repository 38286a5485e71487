package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

class PreviewFileFilter implements FileFilter {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    PreviewFileFilter(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean accept(File file) {
        return false;
    }
}
