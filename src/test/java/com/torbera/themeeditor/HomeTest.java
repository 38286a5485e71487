/*
 * Follows the way into the editor: AppSetup's per-theme folders, the library list, the loading
 * screen's steps and the home grid. It then checks the editor state that loading fills: the
 * unpacked theme, the expansion-file index and the colour adapters. Further tests cover each home
 * tile and the way back, a theme that is not a zip ending the app through its error dialog's OK,
 * an empty library, and UserThemeFilter's rules. The loading test runs the main looper one task at
 * a time, so each progress text the worker posts can be read before the next one replaces it.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in: start, Library, a theme, the please-wait screen, the home grid and its tiles.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void libraryListsThemesAndLoadingLeadsToHome() throws Exception {
        // The themes are added out of order, and a stray text file sits beside them. The library
        // must still list exactly two themes, Alpha first.
        AppHost.addTheme("b.hwt", "Beta Theme");
        File alpha = AppHost.addTheme("a.hwt", "Alpha Theme");
        Files.write(new File(alpha.getParentFile(), "notes.txt").toPath(), new byte[]{1});
        MainActivity activity = AppHost.start();
        // AppSetup gave each theme its folder with description.xml and cover, nothing more
        File folder = new File(Environment.getExternalStorageDirectory(), ".EMUIEditor/Themes/a.hwt");
        // Sorted because File.list gives no order.
        assertArrayEquals(new String[]{"cover.png", "description.xml"}, sorted(folder.list()));

        GridView themes = AppHost.openLibrary(activity);
        assertEquals(2, themes.getCount());
        assertEquals("Alpha Theme", title(themes, 0));
        assertEquals("Beta Theme", title(themes, 1));

        // One main-looper task at a time, so each step the worker reports is seen on the screen
        themes.performItemClick(null, 0, 0);
        List<String> seen = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Allows up to 2000 rounds. The loop sleeps 5 ms when the looper is idle so the worker can
        // post, otherwise it runs one task. Each new loading text is recorded once.
        for (int i = 0; i < 2000 && !(AppHost.shown(activity) instanceof HomeFragment); i++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
            if (AppHost.shown(activity) instanceof LoadingFragment && AppHost.shown(activity).getView() != null) {
                String text = ((TextView) AppHost.shown(activity).getView().findViewById(R.id.messageTextView)).getText().toString();
                if (!seen.contains(text)) {
                    seen.add(text);
                }
            }
        }
        assertTrue(seen.toString(), seen.contains("Please wait: Unpacking the theme"));
        assertTrue(seen.toString(), seen.contains("Please wait: Building the lists"));
        AppHost.idle();
        GridView tiles = AppHost.shown(activity).getView().findViewById(R.id.sectionGridView);
        // Twelve tiles: the eleven screens opened in the next test plus sview.
        assertEquals(12, tiles.getCount());

        // The theme is unpacked whole, the expansion pair indexed, the colours read
        assertEquals("a", EditorState.currentTheme.themeName);
        assertTrue(new File(folder, "com.android.mms").isFile());
        // The two status bars and two fonts come from the expansion files AppHost copies from
        // src/main/obb.
        assertEquals(2, ThemeResources.assetIndex.emui5Sysbars.size());
        assertEquals(2, ThemeResources.assetIndex.fontTypefaces.length);
        ThemeEditorAdapters.CombinedColorAdapter colors = ThemeEditorAdapters.settingsColorAdapter;
        assertEquals(4, colors.getCount());
        // Entry 0's name and entry 1's value match the accent and text colours of the COLORS sheet
        // AppHost writes.
        assertEquals("accent", colors.getName(0));
        assertEquals("#80000000", colors.getColor(1));
        assertEquals("framework-res-hwext", ThemeEditorAdapters.settingsColorEntryAdapter.colorTable.getColorEntry(0)[0]);
        assertEquals(2, ThemeEditorAdapters.readOnlyColorAdapter.getCount());
    }

    /**
     * The titles and screens arrays are parallel: tile i must open screens[i], and back must
     * return to the home grid. The sview tile opens nothing and shows a toast.
     */
    @Test
    public void eachTileOpensItsScreenAndBackReturns() throws Exception {
        MainActivity activity = AppHost.openHome();
        int[] titles = {R.string.description, R.string.fonts, R.string.icons, R.string.nav_bar, R.string.status_bar,
                R.string.wallpaper, R.string.lock_screen, R.string.notifications_panel, R.string.applications,
                R.string.preview, R.string.power_panel};
        Class<?>[] screens = {FormFragment.class, FontFragment.class, IconSettingsFragment.class, NavBarFragment.class,
                StatusBarFragment.class, WallpaperFragment.class, LockScreenFragment.class, NotificationsBgFragment.class,
                CategoryFragment.class, PreviewFragment.class, PanelSettingsFragment.class};
        for (int i = 0; i < titles.length; i++) {
            AppHost.openTile(activity, titles[i]);
            assertEquals(screens[i], AppHost.shown(activity).getClass());
            activity.onBackPressed();
            AppHost.idle();
            assertTrue(AppHost.shown(activity) instanceof HomeFragment);
        }
        AppHost.openTile(activity, R.string.sview);
        assertEquals("This section has no editor yet", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.shown(activity) instanceof HomeFragment);
    }

    @Test
    public void themeThatIsNoZipShowsTheStepAndOkEndsTheApp() throws Exception {
        // The title falls back to the file name without its extension, since there is no
        // description.xml to read.
        File broken = new File(ThemeResources.getUserThemesDir(org.robolectric.RuntimeEnvironment.getApplication()), "broken.hwt");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "no zip".getBytes());
        MainActivity activity = AppHost.start();
        GridView themes = AppHost.openLibrary(activity);
        assertEquals("broken", title(themes, 0));
        themes.performItemClick(null, 0, 0);
        // Waits up to 400 rounds of 25 ms, ten seconds in all, for the error dialog.
        for (int i = 0; i < 400 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Unpacking the theme : java.util.zip.ZipException"));
        SecurityManager before = System.getSecurityManager();
        // This security manager turns System.exit into a SecurityException that carries the
        // status. It allows every other permission, so installing it and the test's own work go
        // on.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHost.idle();
            fail("OK did not end the app");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored even when the assertion fails, so later tests can
            // exit normally.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void noThemesLibrarySaysSo() throws Exception {
        GridView themes = AppHost.openLibrary(AppHost.start());
        assertEquals(0, themes.getCount());
        // The empty-library text is found through the grid's parent, as a sibling of the grid.
        TextView empty = ((View) themes.getParent()).findViewById(R.id.emptyTextView);
        assertTrue(empty.isShown());
        assertEquals("Can't find any installed themes", empty.getText().toString());
    }

    /**
     * The filter rejects a user theme whose name matches a file in the system list. It accepts
     * another .hwt whose extension is in upper case, and rejects a .txt file and a directory.
     */
    @Test
    public void userThemeWithASystemThemeNameIsLeftOut() throws Exception {
        File dir = Files.createTempDirectory("themes").toFile();
        File same = new File(dir, "same.hwt");
        File other = new File(dir, "Other.HWT");
        File text = new File(dir, "notes.txt");
        for (File file : new File[]{same, other, text}) {
            Files.write(file.toPath(), new byte[]{1});
        }
        UserThemeFilter filter = new UserThemeFilter(null, new File[]{new File("system/themes/same.hwt")});
        assertFalse(filter.accept(same));
        assertTrue(filter.accept(other));
        assertFalse(filter.accept(text));
        assertFalse(filter.accept(dir));
    }

    static String title(GridView grid, int position) {
        // Builds the cell straight from the adapter with no convertView, so it works without a
        // layout pass.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.themeTextView)).getText().toString();
    }

    /**
     * Sorts in place and returns the same array.
     */
    static String[] sorted(String[] names) {
        java.util.Arrays.sort(names);
        return names;
    }
}
