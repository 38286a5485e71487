/*
 * Accepts a file whose name exactly matches one of the given names. It also accepts a name that
 * starts with icon_background and ends in .png, with the suffix compared ignoring case.
 */
package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

final class IconBackgroundFileFilter implements FileFilter {
    final String[] names;

    IconBackgroundFileFilter(String[] names) {
        this.names = names;
    }

    @Override
    public boolean accept(File file) {
        return Arrays.asList(names).contains(file.getName()) || (file.getName().startsWith("icon_background") && file.getName().toLowerCase().endsWith(".png"));
    }
}
