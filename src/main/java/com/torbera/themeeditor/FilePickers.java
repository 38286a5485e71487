/*
 * Supplies two file picker activities built on the nononsenseapps filepicker library, one for .hwt
 * theme files and one for .ttf fonts. Each activity's getFragment creates the matching filter
 * fragment and hands it the picker arguments. Each fragment starts from the base class's
 * visibility decision and, in modes 0 and 2, also hides any file whose extension does not match.
 */
package com.torbera.themeeditor;

import android.os.Environment;

import java.io.File;

public class FilePickers {

    public static class themefilePickerActivity extends com.nononsenseapps.filepicker.AbstractFilePickerActivity<File> {
        @Override
        protected com.nononsenseapps.filepicker.AbstractFilePickerFragment<File> getFragment(String startPath, int mode, boolean allowMultiple, boolean allowDirCreate, boolean allowExistingFile, boolean singleClick) {
            com.nononsenseapps.filepicker.AbstractFilePickerFragment<File> fragment = new HwtFileFilter();
            // A null startPath falls back to the external storage root, and the other arguments
            // pass through unchanged.
            fragment.setArgs(startPath != null ? startPath : Environment.getExternalStorageDirectory().getAbsolutePath(), mode, allowMultiple, allowDirCreate, allowExistingFile, singleClick);
            return fragment;
        }
    }

    public static class fontFilePickerActivity extends com.nononsenseapps.filepicker.AbstractFilePickerActivity<File> {
        @Override
        protected com.nononsenseapps.filepicker.AbstractFilePickerFragment<File> getFragment(String startPath, int mode, boolean allowMultiple, boolean allowDirCreate, boolean allowExistingFile, boolean singleClick) {
            com.nononsenseapps.filepicker.AbstractFilePickerFragment<File> fragment = new TtfFileFilter();
            fragment.setArgs(startPath != null ? startPath : Environment.getExternalStorageDirectory().getAbsolutePath(), mode, allowMultiple, allowDirCreate, allowExistingFile, singleClick);
            return fragment;
        }
    }

    public static class HwtFileFilter extends com.nononsenseapps.filepicker.FilePickerFragment {

        /**
         * Takes everything from the last dot in the whole path, dot included, so
         * "/sdcard/theme.HWT" gives ".HWT" and a path with no dot gives null. The dot may sit in a
         * folder name: "/sdcard/a.b/theme" gives ".b/theme", which matches no extension.
         */
        private String getExtension(File file) {
            String path = file.getPath();
            int i = path.lastIndexOf(".");
            return i < 0 ? null : path.substring(i);
        }

        @Override
        protected boolean isItemVisible(File file) {
            boolean ret = super.isItemVisible(file); //we want the defaults for the other picker modes
            // in modes 0 and 2, files must have the .hwt extension
            if (ret && !isDir(file) && (mode == 0 || mode == 2)) {

                String ext = getExtension(file);
                // The comparison ignores case, so ".HWT" is accepted too.
                if ((ext != null) && (".hwt".equalsIgnoreCase(ext))) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
            return ret;
        }
    }

    /**
     * Uses the same logic as HwtFileFilter but matches ".ttf", and TtfFileFilter is the fragment
     * that fontFilePickerActivity creates.
     */
    public static class TtfFileFilter extends com.nononsenseapps.filepicker.FilePickerFragment {

        private String getExtension(File file) {
            String path = file.getPath();
            int i = path.lastIndexOf(".");
            return i < 0 ? null : path.substring(i);
        }

        @Override
        protected boolean isItemVisible(File file) {
            boolean ret = super.isItemVisible(file); //we want the defaults for the other picker modes
            // in modes 0 and 2, files must have the .ttf extension
            if (ret && !isDir(file) && (mode == 0 || mode == 2)) {

                String ext = getExtension(file);
                if ((ext != null) && (".ttf".equalsIgnoreCase(ext))) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
            return ret;
        }
    }
}
