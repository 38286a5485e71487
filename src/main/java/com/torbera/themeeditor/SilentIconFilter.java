/*
 * File filter that accepts only entries named ic_silent.png in any letter case, whatever their
 * folder.
 */
package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

final class SilentIconFilter implements FileFilter
{
    public boolean accept(final File file) {
        return file.getName().equalsIgnoreCase("ic_silent.png");
    }
}
