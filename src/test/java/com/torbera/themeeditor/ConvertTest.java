/*
 * Converts a user theme from the library three times in a row, reading the result back out of the
 * nested archives. The theme's mms package holds mms_accent. With sheet 1 ticked, the conversion
 * writes emui_accent into the mms theme.xml. With nothing ticked, emui_accent does not appear. A
 * file that is not a zip fails and keeps its bytes. convert drives the long-press dialog and waits
 * out the progress dialog. It then asserts that exactly one toast came and that the library grid
 * was rebuilt. mmsTheme and entry open the outer archive and then the inner one.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Converting a theme of the user's from the library (long-press): with the mms sheet ticked, with
 * none, and a theme file that is not a zip.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    @Test
    public void convertFromLibrary() throws Exception {
        File theme = AppHost.addTheme("mine.hwt", "Mine");
        // mms_accent is a name the mms sheet maps to emui_accent
        byte[] original = AppHost.zip("description.xml", "<HwTheme>\n    <version>2.1</version>\n</HwTheme>\n",
                "com.android.mms", AppHost.zip("theme.xml", "<resources>\n    <color name=\"mms_accent\">#FF00ACC1</color>\n</resources>\n"));
        // Replaces the archive addTheme wrote with one holding version 2.1 and only an mms
        // package. This is done before start, so the library lists it.
        Files.write(theme.toPath(), original);
        MainActivity activity = AppHost.start();
        AppHost.openLibrary(activity);

        assertEquals("Theme converted", convert(activity, 1));
        assertTrue(mmsTheme(theme).contains("<color name=\"emui_accent\">#FF00ACC1</color>"));

        // not needed: the sheets ticked in the run before are not used again
        Files.write(theme.toPath(), original);
        // No sheet is ticked, so the mms theme.xml keeps mms_accent and gains no emui_accent.
        assertEquals("Theme converted", convert(activity));
        assertFalse(mmsTheme(theme).contains("emui_accent"));

        Files.write(theme.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertEquals("Failed to convert Theme", convert(activity, 1));
        // After the failed conversion the file still holds its original bytes.
        assertEquals("not a zip", new String(Files.readAllBytes(theme.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Long-presses the library's theme, ticks the sheets, OK, and waits while the progress shows;
     * its end reloads the library. Returns the one message shown.
     */
    static String convert(MainActivity activity, int... sheets) throws Exception {
        // Counting toasts first lets the check below prove that exactly one message came from this
        // conversion.
        int toasts = ShadowToast.shownToastCount();
        GridView library = AppHost.shown(activity).getView().findViewById(R.id.themeGridView);
        // Cell 0 is the only theme in the library.
        library.getChildAt(0).performLongClick();
        AppHost.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each index ticks one row of the dialog's list. Row 1 is the mms sheet.
        for (int sheet : sheets) {
            shadowOf(dialog).clickOnItem(sheet);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // Waits up to 600 rounds of 100 ms, a minute in all, for the progress dialog to close.
        for (int i = 0; i < 600 && progress.isShowing(); i++) {
            Thread.sleep(100);
            AppHost.idle();
        }
        assertFalse(progress.isShowing());
        // A different grid instance shows that the library screen was rebuilt after the
        // conversion.
        assertNotSame(library, AppHost.shown(activity).getView().findViewById(R.id.themeGridView));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        return ShadowToast.getTextOfLatestToast();
    }

    static String mmsTheme(File theme) throws Exception {
        byte[] mms = entry(Files.readAllBytes(theme.toPath()), "com.android.mms");
        return new String(entry(mms, "theme.xml"), StandardCharsets.UTF_8);
    }

    /**
     * Returns the bytes of the first entry with the exact name. A missing entry fails the test
     * with an AssertionError instead of returning null.
     */
    static byte[] entry(byte[] zip, String name) throws Exception {
        try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                if (entry.getName().equals(name)) {
                    return zis.readAllBytes();
                }
            }
        }
        throw new AssertionError("no entry " + name);
    }
}
