/*
 * These end-to-end tests build .hwt archives in memory and write them beside a per-package text
 * map and a copied xlsx map. They then run CovertMain.main with the -o, -n, -m and -l folders and
 * read back the output archive, the two log files and the result workbook. The first test runs
 * main twice and requires identical logs and rows both times. The second requires that a missing
 * input folder produces no output folder and no success log.
 */
package com.huawei.theme.test;

import com.huawei.theme.utils.CovertMain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs CovertMain.main on a temp folder: "mapped.hwt" holds com.android.contacts, which the maps
 * cover, "plain.hwt" holds com.android.settings, which none covers.
 */
public class TestCovertMain {
    /**
     * Both archives share this description with version 2.1, which is the base of the versions
     * expected in the result rows.
     */
    private static final String DESCRIPTION = "<HwTheme>\n    <version>2.1</version>\n</HwTheme>\n";

    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    @Test
    public void testConvertThenRerunSkips() throws Exception {
        File root = mTemp.getRoot();
        File old = mTemp.newFolder("old");
        File maps = mTemp.newFolder("maps");
        // The logs folder is not created here, so the run itself must create it before the log
        // files can be read.
        File logs = new File(root, "logs");
        // One inner package archive holds the root theme.xml with two source colors and
        // framework-res-hwext/theme.xml with the blur and accent colors; the same bytes go into
        // both outer themes.
        byte[] contacts = zip("theme.xml", "<resources>\n    <color name=\"src_a\">#80000000</color>\n"
                + "    <color name=\"src_c\">#FF00FF00</color>\n</resources>\n",
                "framework-res-hwext/theme.xml", "<resources>\n    <color name=\"emui_appbar_bg_blur\">#FF102030</color>\n"
                + "    <color name=\"accent_emui\">#FF808080</color>\n</resources>\n");
        // The package name is an entry whose content is itself a zip, so reading a color file back
        // takes entry() twice.
        Files.write(new File(old, "mapped.hwt").toPath(), zip("description.xml", DESCRIPTION, "com.android.contacts", contacts));
        // The same package bytes go under com.android.settings, which no map file names, so this
        // theme should be logged as needing no update.
        Files.write(new File(old, "plain.hwt").toPath(), zip("description.xml", DESCRIPTION, "com.android.settings", contacts));
        // src_c has no alpha field, so its line is skipped
        Files.write(new File(maps, "com.android.contacts.txt").toPath(), "src_a:new_a:0.5\nsrc_c:new_c\n".getBytes(StandardCharsets.UTF_8));
        // The xlsx map is copied from test/MapIds relative to the working directory, and the test
        // fails with an exception if it is not there.
        Files.copy(Paths.get("test", "MapIds", "framework-res-hwext.xlsx"), new File(maps, "framework-res-hwext.xlsx").toPath());
        // The -n folder does not exist yet, so the run must create it.
        String[] args = {"-o", old.getPath(), "-n", new File(root, "new").getPath(), "-m", maps.getPath(), "-l", logs.getPath()};

        CovertMain.main(args);

        // The converted archive keeps the input file name under the new folder.
        byte[] packageZip = entry(Files.readAllBytes(new File(root, "new/mapped.hwt").toPath()), "com.android.contacts");
        String theme = new String(entry(packageZip, "theme.xml"), StandardCharsets.UTF_8);
        // alpha 0.5 folds #80000000 into opaque black
        Assert.assertTrue(theme.contains("<color name=\"new_a\">#FF000000</color>"));
        Assert.assertFalse(theme.contains("new_c"));
        String hwext = new String(entry(packageZip, "framework-res-hwext/theme.xml"), StandardCharsets.UTF_8);
        // The blur color's alpha drops from 0xFF to 0xE6 while its RGB part stays 102030.
        Assert.assertTrue(hwext.contains("<color name=\"emui_appbar_bg_blur\">#E6102030</color>"));
        // the xlsx row has a blank alpha, which reads as 1.0 and leaves the grey as it is
        Assert.assertTrue(hwext.contains("<color name=\"emui_accent\">#FF808080</color>"));
        // Each log holds one theme file name per line.
        Assert.assertEquals(Arrays.asList("mapped.hwt"), Files.readAllLines(new File(logs, "successLogs.txt").toPath()));
        Assert.assertEquals(Arrays.asList("plain.hwt"), Files.readAllLines(new File(logs, "noneed_update.txt").toPath()));
        // theme file and new version of each row: only the mapped theme gets a three-part version
        List<String> expected = Arrays.asList("mapped.hwt=2.1.100", "plain.hwt=2.1");
        Assert.assertEquals(expected, resultRows(new File(logs, "CovertThemeResult.xlsx")));

        // The second run uses the same folders, and the asserts below repeat the first run's
        // exactly, so no line or row may be added twice.
        CovertMain.main(args);

        Assert.assertEquals(Arrays.asList("mapped.hwt"), Files.readAllLines(new File(logs, "successLogs.txt").toPath()));
        Assert.assertEquals(Arrays.asList("plain.hwt"), Files.readAllLines(new File(logs, "noneed_update.txt").toPath()));
        Assert.assertEquals(expected, resultRows(new File(logs, "CovertThemeResult.xlsx")));
    }

    @Test
    public void testMissingOldThemesFolderConvertsNothing() {
        File root = mTemp.getRoot();
        CovertMain.main(new String[] {"-o", new File(root, "none").getPath(), "-n", new File(root, "new").getPath(),
                "-m", new File(root, "maps").getPath(), "-l", new File(root, "logs").getPath()});
        // The run stops before writing anything when the input folder is missing.
        Assert.assertFalse(new File(root, "new").exists());
        Assert.assertFalse(new File(root, "logs/successLogs.txt").exists());
    }

    /**
     * Checks that the header in column 7 is ThemeFile, then joins each later row's column 7 and
     * column 5 as "file=version". The list is sorted, so the comparison does not depend on row
     * order.
     */
    private static List<String> resultRows(File file) throws IOException {
        List<String> rows = new ArrayList<String>();
        try (Workbook workbook = WorkbookFactory.create(file)) {
            Sheet sheet = workbook.getSheet("ThemeResult");
            Assert.assertEquals("ThemeFile", sheet.getRow(0).getCell(7).getStringCellValue());
            // getLastRowNum is zero-based and inclusive, so i reaches the last data row; a sheet
            // with only the header gives an empty list.
            for (int i = 1; i <= sheet.getLastRowNum(); i++) {
                Row row = sheet.getRow(i);
                rows.add(row.getCell(7).getStringCellValue() + "=" + row.getCell(5).getStringCellValue());
            }
        }
        Collections.sort(rows);
        return rows;
    }

    /**
     * Takes names and contents in turns, so zip("a", "x", "b", bytes) makes two entries; a byte
     * array is written as it is and a String as UTF-8. With an odd count, the last name's missing
     * content throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] zip(Object... nameAndContent) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the central directory, which is why the bytes are
        // taken only after the try block ends.
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            for (int i = 0; i < nameAndContent.length; i += 2) {
                zos.putNextEntry(new ZipEntry((String) nameAndContent[i]));
                Object content = nameAndContent[i + 1];
                zos.write(content instanceof byte[] ? (byte[]) content : ((String) content).getBytes(StandardCharsets.UTF_8));
            }
        }
        return bos.toByteArray();
    }

    /**
     * Scans the entries in order and returns the first whose name matches exactly, so a nested
     * file needs its full path, as in framework-res-hwext/theme.xml.
     */
    private static byte[] entry(byte[] zip, String name) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = zis.getNextEntry(); entry != null; entry = zis.getNextEntry()) {
                if (entry.getName().equals(name)) {
                    // On a ZipInputStream, readAllBytes stops at the end of the current entry.
                    return zis.readAllBytes();
                }
            }
        }
        // Reached only when no entry has that name, which fails the calling test.
        throw new IOException("no entry " + name);
    }
}
