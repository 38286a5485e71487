package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

class PreviewFileFilter implements FileFilter {
    final ThemeEditorAdapters.ThemeGalleryAdapter adapter;

    PreviewFileFilter(ThemeEditorAdapters.ThemeGalleryAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Accepts the preview cover that AppSetup puts directly in the theme folder (cover.jpg or
     * cover.png).
     */
    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith("cover.");
    }
}
