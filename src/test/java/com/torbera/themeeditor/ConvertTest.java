package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Converting a theme of the user's from the library: with the mms sheet ticked, with none, and a
 * theme file that is not a zip.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    @Test
    public void convertFromLibrary() throws Exception {
        File theme = new File(Environment.getExternalStorageDirectory(), "Themes/mine.hwt");
        theme.getParentFile().mkdirs();
        byte[] original = zip("description.xml", "<HwTheme>\n    <version>2.1</version>\n</HwTheme>\n",
                "com.android.mms", zip("theme.xml", "<resources>\n    <color name=\"mms_accent\">#FF00ACC1</color>\n</resources>\n"));
        Files.write(theme.toPath(), original);
        MainActivity activity = AppHost.start();
        Fragment library = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        convert(library, theme, 1);
        assertEquals("Theme converted", ShadowToast.getTextOfLatestToast());
        assertTrue(mmsTheme(theme).contains("<color name=\"emui_accent\">#FF00ACC1</color>"));

        // the sheets ticked before must not be used again
        Files.write(theme.toPath(), original);
        convert(library, theme);
        assertEquals("Theme converted", ShadowToast.getTextOfLatestToast());
        assertFalse(mmsTheme(theme).contains("emui_accent"));

        Files.write(theme.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        convert(library, theme, 1);
        assertEquals("Failed to convert Theme", ShadowToast.getTextOfLatestToast());
        assertEquals("not a zip", new String(Files.readAllBytes(theme.toPath()), StandardCharsets.UTF_8));
    }

    static void convert(Fragment library, File theme, int... sheets) throws Exception {
        ConvertDialog.show(library, theme);
        AppHost.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int sheet : sheets) {
            shadowOf(dialog).clickOnItem(sheet);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 600 && progress.isShowing(); i++) {
            Thread.sleep(100);
            AppHost.idle();
        }
        assertFalse(progress.isShowing());
    }

    static String mmsTheme(File theme) throws Exception {
        byte[] mms = entry(Files.readAllBytes(theme.toPath()), "com.android.mms");
        return new String(entry(mms, "theme.xml"), StandardCharsets.UTF_8);
    }

    static byte[] zip(Object... nameAndContent) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            for (int i = 0; i < nameAndContent.length; i += 2) {
                zos.putNextEntry(new ZipEntry((String) nameAndContent[i]));
                Object content = nameAndContent[i + 1];
                zos.write(content instanceof byte[] ? (byte[]) content : ((String) content).getBytes(StandardCharsets.UTF_8));
            }
        }
        return bos.toByteArray();
    }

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
