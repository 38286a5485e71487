package com.torbera.themeeditor;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Prepares the editor's folders at the start.
 */
class AppSetup {
    static void init(MainActivity activity) {
        initFolders();
        // Each user theme gets its folder under themesDir, named as the file, with its
        // description.xml and preview cover: the gallery lists only themes that have one.
        File[] themeFiles = ThemeResources.getUserThemesDir(activity).listFiles(new UserThemeFilter(null, new File[0]));
        if (themeFiles != null) {
            for (File themeFile : themeFiles) {
                File folder = new File(ThemeResources.themesDir, themeFile.getName());
                BitmapUtils.ensureDirectory(folder);
                try {
                    ThemeResources.unpackTheme(themeFile, folder, true);
                } catch (IOException e) {
                    // A file that can't be read keeps an empty folder, so it is listed by its
                    // file name and loading it reports the error.
                }
            }
        }
    }

    static void initFolders() {
        ThemeResources.editorDir = new File(Environment.getExternalStorageDirectory(), ".EMUIEditor");
        ThemeResources.themesDir = new File(ThemeResources.editorDir, "Themes");
        EditorState.workDir = new File(ThemeResources.editorDir, "Temp");
        BitmapUtils.ensureDirectory(ThemeResources.themesDir);
        BitmapUtils.ensureDirectory(EditorState.workDir);
    }
}
