package com.torbera.themeeditor;

import android.os.Environment;

import java.io.File;

/**
 * Prepares the editor's folders at the start.
 */
class AppSetup {
    static void init(MainActivity activity) {
        ThemeResources.editorDir = new File(Environment.getExternalStorageDirectory(), ".EMUIEditor");
        ThemeResources.themesDir = new File(ThemeResources.editorDir, "Themes");
        EditorState.workDir = new File(ThemeResources.editorDir, "Temp");
        BitmapUtils.ensureDirectory(ThemeResources.themesDir);
        BitmapUtils.ensureDirectory(EditorState.workDir);
    }
}
