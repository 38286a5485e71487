package com.torbera.themeeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shared state of the editor: the opened expansion data, its index and the choices made on the
 * screens that are read back when they open again.
 */
class ThemeResources {
    static boolean vl_pro = false;
    static boolean adsDisabled = false;
    static Random random = new Random();
    static File editorDir;
    static File themesDir;
    static ZipResourceFile expansionFile;
    static AssetIndex assetIndex = new AssetIndex();
    static String loadingStep = "";
    static SysbarSettings sysbarSettings = new SysbarSettings();
    static StatusBarIcons statusBarIcons = new StatusBarIcons();
    static boolean statusBarImportChecked = false;
    static File statusBarTheme;
    static boolean importWallpaper = false;
    static File importedWallpaper;
    static File wallpaperImage;
    static File lockWallpaperImage;
    static boolean themeImportChecked = false;
    static File selectedTheme;
    static boolean colorEditEnabled = false;
    static MmsSendStyle mmsSendStyle = new MmsSendStyle();
    static FormSettings formSettings = new FormSettings();
    static List<AppTheme> appThemes = new ArrayList<>();

    static class AssetIndex {
        List<ZipResourceFile.ZipEntryRO> emui4Sysbars = new ArrayList<>();
        List<ZipResourceFile.ZipEntryRO> emui5Sysbars = new ArrayList<>();
        List<ZipResourceFile.ZipEntryRO> fonts = new ArrayList<>();
        Typeface[] fontTypefaces = new Typeface[0];
        List<ZipResourceFile.ZipEntryRO> lockStyles = new ArrayList<>();
        List<ZipResourceFile.ZipEntryRO> unlockStyles = new ArrayList<>();
    }

    static class SysbarSettings {
        int iconColor = 0xFFFFFFFF;
    }

    static class StatusBarIcons {
        int battery;
        int signal;
        int wifi;
    }

    static class MmsSendStyle {
        private int normalColor = 0xFF068ECC;
        private int pressedColor = 0xFF2584B0;
        private int iconIndex;

        int getNormalColor() {
            return normalColor;
        }

        int getPressedColor() {
            return pressedColor;
        }

        int getIconIndex() {
            return iconIndex;
        }

        void set(int iconIndex, int normalColor, int pressedColor) {
            this.iconIndex = iconIndex;
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }
    }

    static class FormSettings {
        boolean useDefaults = true;
        String firstValue = "";
        String secondValue = "";
        String thirdValue = "";
        String fourthValue = "";
        String fifthValue = "";
        int selectedIndex;
    }

    /**
     * A theme chosen for one app's package.
     */
    static class AppTheme {
        private final String packageName;
        private final String themeName;

        AppTheme(String packageName, String themeName) {
            this.packageName = packageName;
            this.themeName = themeName;
        }

        String getPackageName() {
            return packageName;
        }

        String getThemeName() {
            return themeName;
        }
    }

    /**
     * The folder of the user's theme files.
     */
    static File getUserThemesDir(Context context) {
        return new File(Environment.getExternalStorageDirectory(), "Themes");
    }

    static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    static void loadData(Activity activity, Context context, File source) throws Exception {
    }
}
