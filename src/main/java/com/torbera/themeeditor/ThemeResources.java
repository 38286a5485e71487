/*
 * Holds the editor's shared static state and the loader that fills it. loadData runs off the UI
 * thread and works in order. It unpacks the chosen theme into themesDir and opens the main and
 * patch expansion archives. It indexes their folders, turns each font entry into a Typeface and
 * reads colour tables from the unpacked packages. Finally it replaces the panel tile arrays and
 * every adapter in ThemeEditorAdapters. Each step is published through setLoadingStep. Screens
 * read and write the remaining fields directly, so choices survive until the process ends.
 */
package com.torbera.themeeditor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.util.Xml;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.vending.expansion.downloader.Helpers;
import com.torbera.themeeditor.Expansion.ExpansionFileInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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
    /**
     * Null until loadData opens it. The index and every adapter read from it afterwards.
     */
    static ZipResourceFile expansionFile;
    /**
     * Its lists start empty and loadData replaces each one.
     */
    static AssetIndex assetIndex = new AssetIndex();
    /**
     * Keeps the last step reached. After an exception it still names the step that was running.
     */
    static String loadingStep = "";
    /**
     * The please-wait screen's handler: it is sent each loading step as message 0.
     */
    static Handler progressHandler;
    static SysbarSettings sysbarSettings = new SysbarSettings();
    /**
     * Positions in batteryLevelsAdapter, signalLevelsAdapter and wifiLevelsAdapter. All start at
     * 0.
     */
    static StatusBarIcons statusBarIcons = new StatusBarIcons();
    /**
     * Set true only by a pick in StatusBarPickClickListener and cleared by the Custom radio.
     * statusBarTheme itself is not cleared.
     */
    static boolean statusBarImportChecked = false;
    static File statusBarTheme;
    static boolean importWallpaper = false;
    static File importedWallpaper;
    static File wallpaperImage;
    static File lockWallpaperImage;
    static File settingsBackgroundImage;
    /**
     * ThemeImportFragment drops this flag whenever selectedTheme is null, so import mode never
     * stands without a theme.
     */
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
        /**
         * fontTypefaces[i] is the face of fonts.get(i). The array is resized in loadData to match.
         */
        Typeface[] fontTypefaces = new Typeface[0];
        List<ZipResourceFile.ZipEntryRO> lockStyles = new ArrayList<>();
        List<ZipResourceFile.ZipEntryRO> unlockStyles = new ArrayList<>();
    }

    static class SysbarSettings {
        /**
         * Opaque white until loadData copies the navigation-bar colour into it.
         */
        int iconColor = 0xFFFFFFFF;
    }

    static class StatusBarIcons {
        int battery;
        int signal;
        int wifi;
    }

    /**
     * set replaces the icon and both colours together. The normal colour is read once when
     * mmsIconAdapter is built.
     */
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
        /**
         * Both fields are final, so an entry is replaced rather than edited.
         */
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
        // The path is built only from the external storage root, for example <root>/Themes.
        return new File(Environment.getExternalStorageDirectory(), "Themes");
    }

    static void showMessage(Context context, String message) {
        // Toast needs a thread with a Looper, so call this from the UI thread.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The step is stored even with no handler registered, so a failure can still report it.
     */
    private static void setLoadingStep(String step) {
        loadingStep = step;
        if (progressHandler != null) {
            // Sent as message 0 with the step text as obj, delivered on the handler's own thread.
            progressHandler.obtainMessage(0, step).sendToTarget();
        }
    }

    /**
     * Unpacks the theme file into folder. With coverOnly just description.xml and the preview
     * cover ("preview/cover.*") are taken, both put directly in folder, where the gallery reads
     * them.
     */
    static void unpackTheme(File themeFile, File folder, boolean coverOnly) throws IOException {
        // Closed in the outer finally, even when one entry fails to copy.
        ZipFile zip = new ZipFile(themeFile);
        try {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String name = entry.getName();
                if (coverOnly) {
                    // For example, description.xml and preview/cover.png are kept, while
                    // preview/icon.png and anything outside preview are skipped.
                    if (!name.equals("description.xml") && !name.startsWith("preview/cover.")) {
                        continue;
                    }
                    name = BitmapUtils.fileNameOf(name);
                }
                File dest = new File(folder, name);
                // Directory entries only create folders. Nothing is written for them.
                if (entry.isDirectory()) {
                    BitmapUtils.ensureDirectory(dest);
                    continue;
                }
                // The parent folder is created first because an archive may list a file before, or
                // without, its folder entry.
                BitmapUtils.ensureDirectory(dest.getParentFile());
                InputStream inputStream = zip.getInputStream(entry);
                OutputStream outputStream = new FileOutputStream(dest);
                try {
                    BitmapUtils.copyStream(inputStream, outputStream);
                } finally {
                    inputStream.close();
                    outputStream.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * Adds each <color name="...">#...</color> of a theme.xml in the package archive to list, as
     * { name, colour }, or { id, name, colour } when id is given. Other values, such as references,
     * are skipped. A package or theme.xml the theme lacks adds nothing.
     */
    private static void readColors(File packageFile, String xmlName, String id, List<String[]> list) throws Exception {
        // A package the theme lacks adds nothing, leaving the list as it was.
        if (!packageFile.isFile()) {
            return;
        }
        ZipFile zip = new ZipFile(packageFile);
        try {
            // getEntry returns null when the archive has no such entry, which also adds nothing.
            ZipEntry entry = zip.getEntry(xmlName);
            if (entry == null) {
                return;
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(zip.getInputStream(entry), "utf-8");
            // Walks every event to the end of the document. Only start tags named color are
            // handled.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("color")) {
                    String name = parser.getAttributeValue(null, "name");
                    // nextText moves the parser to the element's end tag, and the loop's next call
                    // then continues after it.
                    String color = parser.nextText().trim();
                    // For example, #FF068ECC is added as { name, "#FF068ECC" }, while
                    // "@color/accent" is skipped.
                    if (color.startsWith("#")) {
                        list.add(id == null ? new String[]{name, color} : new String[]{id, name, color});
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * A package's colours: values from its own theme.xml, entries from those of its
     * framework-res and framework-res-hwext folders, with the folder as id.
     */
    private static ColorTable readColorTable(File themeFolder, String packageName) throws Exception {
        // values gets plain { name, colour } pairs and entries gets { folder, name, colour }
        // triples. A missing package gives an empty table.
        ColorTable table = new ColorTable();
        File packageFile = new File(themeFolder, packageName);
        readColors(packageFile, "theme.xml", null, table.values);
        readColors(packageFile, "framework-res/theme.xml", "framework-res", table.entries);
        readColors(packageFile, "framework-res-hwext/theme.xml", "framework-res-hwext", table.entries);
        return table;
    }

    private static String[] levels(String prefix) {
        // For example, levels("stat_sys_battery_") gives stat_sys_battery_0.png to
        // stat_sys_battery_4.png. The last name is the one the single-icon adapters use.
        return new String[]{prefix + "0.png", prefix + "1.png", prefix + "2.png", prefix + "3.png", prefix + "4.png"};
    }

    /**
     * Opens the chosen theme and the expansion data and builds the shared adapters. Runs off the
     * UI thread; loadingStep names each step for the please-wait screen and the error dialog.
     */
    static void loadData(Activity activity, Context context, File source) throws Exception {
        setLoadingStep("Preparing folders");
        AppSetup.initFolders();
        // The name is set before any step that can fail.
        EditorState.currentTheme.themeName = BitmapUtils.stripExtension(source.getName());

        // The theme's files are the "current" items of the screens
        setLoadingStep("Unpacking the theme");
        // The folder keeps the full file name, extension included. The whole archive is unpacked,
        // not just the cover.
        File themeFolder = new File(themesDir, source.getName());
        unpackTheme(source, themeFolder, false);

        setLoadingStep("Opening the expansion files");
        String obbPath = Helpers.getSaveFilePath(context);
        // The main archive is opened from the save path with the main version's file name. The
        // patch archive, with its own version, is then added to the same object.
        expansionFile = new ZipResourceFile(new File(obbPath, Helpers.getExpansionAPKFileName(context, true, ExpansionFileInfo.mainVersion)).getPath());
        expansionFile.addPatchFile(new File(obbPath, Helpers.getExpansionAPKFileName(context, false, ExpansionFileInfo.patchVersion)).getPath());

        setLoadingStep("Indexing the expansion files");
        // Each list holds the entries found under that path in the opened archives.
        assetIndex.emui4Sysbars = expansionFile.getEntriesAt("sysbar/emui4");
        assetIndex.emui5Sysbars = expansionFile.getEntriesAt("sysbar/emui5");
        assetIndex.lockStyles = expansionFile.getEntriesAt("lockscreen");
        assetIndex.unlockStyles = expansionFile.getEntriesAt("unlock");
        assetIndex.fonts = expansionFile.getEntriesAt("fonts");

        setLoadingStep("Loading fonts");
        // Sized to the font list so indices match. No fonts gives an empty array.
        assetIndex.fontTypefaces = new Typeface[assetIndex.fonts.size()];
        for (int i = 0; i < assetIndex.fonts.size(); i++) {
            // Each entry's stream is read by path into one Typeface, so all faces exist before any
            // screen opens.
            assetIndex.fontTypefaces[i] = BitmapUtils.loadTypeface(expansionFile.getInputStream(assetIndex.fonts.get(i).mFileName));
        }

        setLoadingStep("Reading the theme's colours");
        ColorTable contactsColors = readColorTable(themeFolder, "com.android.contacts");
        ColorTable mmsColors = readColorTable(themeFolder, "com.android.mms");
        ColorTable settingsColors = readColorTable(themeFolder, "com.android.settings");
        ColorPalette palette = new ColorPalette();
        // The palette reads the framework-res-hwext file's own theme.xml. Its triples carry that
        // folder name as id.
        readColors(new File(themeFolder, "framework-res-hwext"), "theme.xml", "framework-res-hwext", palette.entries);

        // Each tile's name is its folder under power_panel/ or shortcuts_panel/ of the expansion
        // data; the Sound and Record tiles use the folders "Sound" and "Record".
        setLoadingStep("Preparing the panels");
        // Fresh arrays replace any tiles from an earlier load, so edits made to them are dropped.
        // The Sound entry is always last.
        ThemePanelData.entries = new Object[]{new ThemePanelData.ThemePanelEntry("airplanemode", "Airplane mode"),
                new ThemePanelData.ThemePanelEntry("reboot", "Reboot"), new ThemePanelData.ThemePanelEntry("shutdown", "Shutdown"),
                new ThemePanelData.SoundEntry()};
        ShortcutPanelData.entries = new Object[]{new ShortcutPanelData.ShortcutEntry("Wifi"),
                new ShortcutPanelData.ShortcutEntry("Bluetooth"), new ShortcutPanelData.SoundEntry(), new ShortcutPanelData.RecordEntry()};

        setLoadingStep("Building the lists");
        // From here on, every adapter is a new instance built from this load's index and colours.
        ThemeEditorAdapters.mainSectionAdapter = new ThemeEditorAdapters.MainSectionAdapter(context);
        ThemeEditorAdapters.categorySectionAdapter = new ThemeEditorAdapters.CategorySectionAdapter(context);
        // Dialpad icons take the secondary colour, call buttons the primary one
        List<ZipResourceFile.ZipEntryRO> dialpadStyles = expansionFile.getEntriesAt("com.android.contacts/dialpad");
        List<ZipResourceFile.ZipEntryRO> callButtons = expansionFile.getEntriesAt("com.android.contacts/call button");
        String[] dialpadIcons = {"dial_num_1.png", "dial_num_2.png", "dial_num_3.png", "dial_num_4.png", "dial_num_5.png"};
        String[] callIcon = {"ic_call.png"};
        // Colours are passed as ints taken now, so each adapter keeps the colour current at load
        // time.
        ThemeEditorAdapters.iconSpinnerAdapter = new ThemeEditorAdapters.IconSpinnerAdapter(context, "com.android.contacts", "dialpad", dialpadStyles, dialpadIcons, ThemeConfig.secondaryColor.getColor());
        ThemeEditorAdapters.contactsIconAdapter = new ThemeEditorAdapters.ContactsIconAdapter(context, "com.android.contacts", "call button", callButtons, callIcon, ThemeConfig.primaryColor.getColor());
        ThemeEditorAdapters.mmsIconAdapter = new ThemeEditorAdapters.MmsIconAdapter(context, "com.android.mms", "send button", expansionFile.getEntriesAt("com.android.mms/send button"), new String[]{"ic_send.png"}, mmsSendStyle.getNormalColor());
        // The one-set spinners offer the first bundled style
        ThemeEditorAdapters.dialpadIconSetAdapter = new ThemeEditorAdapters.IconSetAdapter(context, dialpadStyles, dialpadIcons, ThemeConfig.secondaryColor.getColor());
        ThemeEditorAdapters.callButtonIconSetAdapter = new ThemeEditorAdapters.IconSetAdapter(context, callButtons, callIcon, ThemeConfig.primaryColor.getColor());
        ThemeEditorAdapters.dialpadIconAdapter = new ThemeEditorAdapters.DialpadIconAdapter(context, dialpadStyles, dialpadIcons, ThemeConfig.secondaryColor.getColor());
        ThemeEditorAdapters.contactsColorEntryAdapter = new ThemeEditorAdapters.ColorEntryAdapter(context, contactsColors);
        ThemeEditorAdapters.contactsColorValueAdapter = new ThemeEditorAdapters.ColorValueAdapter(context, contactsColors);
        ThemeEditorAdapters.contactsColorAdapter = new ThemeEditorAdapters.CombinedColorAdapter(context, ThemeEditorAdapters.contactsColorEntryAdapter, ThemeEditorAdapters.contactsColorValueAdapter);
        ThemeEditorAdapters.mmsColorEntryAdapter = new ThemeEditorAdapters.ColorEntryAdapter(context, mmsColors);
        ThemeEditorAdapters.mmsColorValueAdapter = new ThemeEditorAdapters.ColorValueAdapter(context, mmsColors);
        ThemeEditorAdapters.mmsColorAdapter = new ThemeEditorAdapters.CombinedColorAdapter(context, ThemeEditorAdapters.mmsColorEntryAdapter, ThemeEditorAdapters.mmsColorValueAdapter);
        ThemeEditorAdapters.settingsColorEntryAdapter = new ThemeEditorAdapters.ColorEntryAdapter(context, settingsColors);
        ThemeEditorAdapters.settingsColorValueAdapter = new ThemeEditorAdapters.ColorValueAdapter(context, settingsColors);
        ThemeEditorAdapters.settingsColorAdapter = new ThemeEditorAdapters.CombinedColorAdapter(context, ThemeEditorAdapters.settingsColorEntryAdapter, ThemeEditorAdapters.settingsColorValueAdapter);
        ThemeEditorAdapters.readOnlyColorAdapter = new ThemeEditorAdapters.ReadOnlyColorAdapter(context, palette);
        ThemeEditorAdapters.launcherAppAdapter = new ThemeEditorAdapters.LauncherAppAdapter(context, false);
        ThemeEditorAdapters.filterableLauncherAdapter = new ThemeEditorAdapters.FilterableLauncherAdapter(context, false);
        ThemeEditorAdapters.iconPackAppAdapter = new ThemeEditorAdapters.IconPackAppAdapter(context, true);
        // Starts the sysbar colour from ThemeConfig.navBar.color, 0xFF424242 by default.
        sysbarSettings.iconColor = ThemeConfig.navBar.color;
        // The number 4 or 5 picks the EMUI generation, matching the emui4 and emui5 lists.
        ThemeEditorAdapters.emui4SetAdapter = new ThemeEditorAdapters.SysbarSetAdapter(context, 4);
        ThemeEditorAdapters.emui5SetAdapter = new ThemeEditorAdapters.SysbarSetAdapter(context, 5);
        // Status-bar sets: the icon adapters show each set by its full-level icon, the levels
        // adapters by all five levels
        List<ZipResourceFile.ZipEntryRO> batteries = expansionFile.getEntriesAt("statusbar/battery");
        List<ZipResourceFile.ZipEntryRO> signals = expansionFile.getEntriesAt("statusbar/signal");
        List<ZipResourceFile.ZipEntryRO> wifis = expansionFile.getEntriesAt("statusbar/wifi");
        // One full-level icon per set.
        ThemeEditorAdapters.batteryIconAdapter = new ThemeEditorAdapters.SbarIconAdapter(context, "statusbar", "battery", batteries, new String[]{"stat_sys_battery_4.png"});
        ThemeEditorAdapters.signalIconAdapter = new ThemeEditorAdapters.SbarIconAdapter(context, "statusbar", "signal", signals, new String[]{"stat_sys_signal_4.png"});
        ThemeEditorAdapters.wifiIconAdapter = new ThemeEditorAdapters.SbarIconAdapter(context, "statusbar", "wifi", wifis, new String[]{"stat_sys_wifi_signal_4.png"});
        // Five icons per set, from 0 to 4. StatusBarIconsFragment restores positions in these
        // adapters from statusBarIcons.
        ThemeEditorAdapters.batteryLevelsAdapter = new ThemeEditorAdapters.SbarIconAdapter(context, "statusbar", "battery", batteries, levels("stat_sys_battery_"));
        ThemeEditorAdapters.signalLevelsAdapter = new ThemeEditorAdapters.SbarIconAdapter(context, "statusbar", "signal", signals, levels("stat_sys_signal_"));
        ThemeEditorAdapters.wifiLevelsAdapter = new ThemeEditorAdapters.SbarIconAdapter(context, "statusbar", "wifi", wifis, levels("stat_sys_wifi_signal_"));
        ThemeEditorAdapters.fontAdapter = new ThemeEditorAdapters.FontListAdapter(context, true);
        ThemeEditorAdapters.unlockStyleAdapter = new ThemeEditorAdapters.UnlockStyleAdapter(context, false);
        ThemeEditorAdapters.previewFileAdapter = new ThemeEditorAdapters.PreviewFileAdapter(context, true);
        // Each button's icon lies in <set>/<button>/ic_sysbar_<button>.png. The EMUI 4 ones keep
        // their colours and offer a custom icon; the EMUI 5 ones, on the screen with the colour
        // picker, take the picked colour.
        ThemeEditorAdapters.emui4BackAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui4Sysbars, "back", 4);
        ThemeEditorAdapters.emui4HomeAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui4Sysbars, "home", 4);
        ThemeEditorAdapters.emui4RecentAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui4Sysbars, "recent", 4);
        ThemeEditorAdapters.emui4MenuAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui4Sysbars, "menu", 4);
        ThemeEditorAdapters.emui4NotificationAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui4Sysbars, "notification", 4);
        ThemeEditorAdapters.emui4HighlightAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui4Sysbars, "highlight", 4);
        ThemeEditorAdapters.emui5BackAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui5Sysbars, "back", 5);
        ThemeEditorAdapters.emui5HomeAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui5Sysbars, "home", 5);
        ThemeEditorAdapters.emui5RecentAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui5Sysbars, "recent", 5);
        ThemeEditorAdapters.emui5MenuAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui5Sysbars, "menu", 5);
        ThemeEditorAdapters.emui5NotificationAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui5Sysbars, "notification", 5);
        ThemeEditorAdapters.emui5HighlightAdapter = new ThemeEditorAdapters.SysbarIconAdapter(context, assetIndex.emui5Sysbars, "highlight", 5);
    }
}
