/*
 * File filter that accepts only entries named ic_vibration.png in any letter case, whatever their
 * folder.
 */
package com.torbera.themeeditor;

import java.io.File;
import java.io.FileFilter;

final class VibrationIconFilter implements FileFilter
{
    public boolean accept(final File file) {
        return file.getName().equalsIgnoreCase("ic_vibration.png");
    }
}
