/*
 * File picker that, when mode is 0 or 2, shows only non-directory files with a .ttf extension.
 * Directories, entries in other modes and entries the base check already hides keep the base
 * result.
 */
package com.torbera.themeeditor;

import androidx.annotation.NonNull;

import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

public class FontFilePickerFragment
extends FilePickerFragment {
    private String getFileExtension(@NonNull final File file) {
        final String path = file.getPath();
        // The extension includes the dot. For example, /a/b.TTF gives .TTF and a path with no dot
        // gives null. Because the whole path is searched, /x.d/font gives .d/font.
        final int lastIndex = path.lastIndexOf(".");
        if (lastIndex < 0) {
            return null;
        }
        return path.substring(lastIndex);
    }

    @Override
    protected boolean isItemVisible(final File file) {
        final boolean itemVisible = super.isItemVisible(file);
        // Files rejected by the base check stay hidden, and directories pass through with the base
        // result.
        if (itemVisible && !this.isDir(file) && (this.mode == 0 || this.mode == 2)) {
            final String fileExtension = this.getFileExtension(file);
            // The comparison ignores case, so .ttf, .TTF and .Ttf are all shown. A null extension
            // is rejected before any comparison.
            if (fileExtension != null && ".ttf".equalsIgnoreCase(fileExtension)) {
                return true;
            }
            return false;
        }
        return itemVisible;
    }
}
