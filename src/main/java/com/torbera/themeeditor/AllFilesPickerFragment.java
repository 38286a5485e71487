/*
 * Picker fragment whose visibility check returns true for every file, so no entry is hidden.
 */
package com.torbera.themeeditor;

import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

public class AllFilesPickerFragment
extends FilePickerFragment {
    @Override
    protected boolean isItemVisible(final File file) {
        return true;
    }
}
