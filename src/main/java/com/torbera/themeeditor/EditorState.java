/*
 * Keeps the session in static fields shared by all screens. AppSetup.initFolders assigns workDir,
 * so it is null until then. Screens store their picks here, and extractAsset copies bundled assets
 * out to files.
 */
package com.torbera.themeeditor;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * State of the editing session: its work folder, the theme being edited and the screens' picks.
 */
class EditorState {
    static File workDir;
    /**
     * Null until the dialpad screen's Done button stores its picked file.
     */
    static File dialpadBgFile;
    static CurrentTheme currentTheme = new CurrentTheme();
    static ThemeConfig.PreviewText fontPreviewText = new ThemeConfig.PreviewText("Aa", 48, 0xFF000000);
    static ThemeConfig.PreviewText themePreviewText = new ThemeConfig.PreviewText("Theme", 48, 0xFF000000);
    static SpinnerConfig styleSpinnerConfig = new SpinnerConfig();
    static SpinnerConfig secondarySpinnerConfig = new SpinnerConfig();

    static class CurrentTheme {
        /**
         * Set by ConvertDialog to the theme file's name without its extension.
         */
        String themeName;
    }

    static class SpinnerConfig {
        int selectedIndex;
        Object optionA;
        Object optionB;

        void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        void setOptionA(Object optionA) {
            this.optionA = optionA;
        }

        void setOptionB(Object optionB) {
            this.optionB = optionB;
        }
    }

    /**
     * Copies an asset of the app to a file, replacing it.
     */
    static void extractAsset(Context context, String assetName, String destPath) throws IOException {
        InputStream inputStream = context.getAssets().open(assetName);
        OutputStream outputStream = new FileOutputStream(destPath);
        // The finally block closes both streams whether or not the copy throws. FileOutputStream
        // has already truncated the destination before copying begins.
        try {
            BitmapUtils.copyStream(inputStream, outputStream);
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }
}
