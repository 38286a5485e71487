/*
 * Tests that CovertSingleTheme can unpack a theme archive and pack it back without changing which
 * files it holds. unzipTheme extracts the source archive into the folder that generateTempThemeDir
 * names. Each inner package file there is itself a zip: unzipPackageTheme expands it into a folder
 * with TEMP_DIR appended to its name, and zipPackageTheme packs that folder back into the package
 * file and removes the folder. zipTheme writes the rebuilt archive under the destination folder.
 * fileEntries lists the file entry names of an archive so that contents can be compared before and
 * after each round trip.
 */
package com.huawei.theme.test;

import com.huawei.theme.utils.CovertSingleTheme;
import com.huawei.theme.utils.CovertThemeResult;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Assert;
import org.junit.Test;

public class TestZips {

    private static final String FREAMEWORK_RES = "framework-res";

    private static final String FREAMEWORK_RES_HWEXT = "framework-res-hwext";

    /**
     * A package name plus this suffix names the folder an inner package is expanded into, e.g.
     * "com.android.mms" becomes "com.android.mms_dir".
     */
    public static final String TEMP_DIR = "_dir";

    /**
     * Archive names under test/oldTheme; the tests below use only the first.
     */
    private static final String[] TEST_HWT_LIST = { "0EBD638FDB1F28A3B7A55643784A31A7.hwt",
            "5A9DBA6BC5BD9AE828AFC4A747D4C2E8.hwt", "5D3C91E07F7040FF604549449165B0AC.hwt",
            "6B3464B6EF64FCDF292D848A8A40596B.hwt", "6E82595392A23AB09F5C6D5B75C53F5F.hwt",
            "7C25DE2E35F945DB250BFEF45E11BE86.hwt" };

    @Test
    public void testUnzipAndZipPackageName() {
        String dir = System.getProperty("user.dir");

        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        dir += "test" + File.separator;
        String srcPath = dir + "oldTheme";
        String destPath = dir + "newTheme";
        String utfThemeName = TEST_HWT_LIST[0];
        // Each package below is unzipped and then zipped back in turn, with tmpDir as the base.
        // The source and destination names differ only by TEMP_DIR. Each rezipped package must
        // hold the same files as the original one.
        CovertSingleTheme convertSingleTheme = new CovertSingleTheme(srcPath, utfThemeName, destPath);
        // unzip theme
        convertSingleTheme.unzipTheme();
        // generate path to unzip the internal apk themes
        String tmpDir = convertSingleTheme.generateTempThemeDir();
        // The package's entries are taken before it is unpacked, so the rezipped file can be
        // compared with its original contents.
        Set<String> entries = fileEntries(tmpDir + File.separator + "com.android.contacts");
        try {
            // unzip contacts
            String srcPkgName = "com.android.contacts";
            String desPkgName = "com.android.contacts" + TEMP_DIR;
            // A true result means the package file was expanded into the folder checked just
            // below.
            Assert.assertTrue(convertSingleTheme.unzipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        // This path is built from a second generateTempThemeDir call, so the test relies on it
        // returning the same folder as tmpDir.
        String path = convertSingleTheme.generateTempThemeDir() + File.separator + "com.android.contacts" + TEMP_DIR;

        File f = new File(path);
        Assert.assertTrue(f.isDirectory());

        try {
            // zip contacts
            String srcPkgName = "com.android.contacts";
            String desPkgName = "com.android.contacts" + TEMP_DIR;
            // Packs the scratch folder back into the package file named by srcPkgName.
            Assert.assertTrue(convertSingleTheme.zipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        f = new File(path);
        Assert.assertEquals(entries, fileEntries(tmpDir + File.separator + "com.android.contacts"));
        // The scratch folder must be gone after zipping; a leftover folder fails the test.
        Assert.assertFalse(f.exists());

        entries = fileEntries(tmpDir + File.separator + "com.android.mms");
        try {
            // unzip mms
            String srcPkgName = "com.android.mms";
            String desPkgName = "com.android.mms" + TEMP_DIR;
            Assert.assertTrue(convertSingleTheme.unzipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        path = convertSingleTheme.generateTempThemeDir() + File.separator + "com.android.mms" + TEMP_DIR;
        f = new File(path);
        Assert.assertTrue(f.isDirectory());

        try {
            // zip mms
            String srcPkgName = "com.android.mms";
            String desPkgName = "com.android.mms" + TEMP_DIR;
            Assert.assertTrue(convertSingleTheme.zipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        f = new File(path);
        Assert.assertEquals(entries, fileEntries(tmpDir + File.separator + "com.android.mms"));
        Assert.assertFalse(f.exists());

        entries = fileEntries(tmpDir + File.separator + "com.android.systemui");
        try {
            // unzip systemui
            String srcPkgName = "com.android.systemui";
            String desPkgName = "com.android.systemui" + TEMP_DIR;
            Assert.assertTrue(convertSingleTheme.unzipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        path = convertSingleTheme.generateTempThemeDir() + File.separator + "com.android.systemui" + TEMP_DIR;
        f = new File(path);
        Assert.assertTrue(f.isDirectory());

        try {
            // zip systemui
            String srcPkgName = "com.android.systemui";
            String desPkgName = "com.android.systemui" + TEMP_DIR;
            Assert.assertTrue(convertSingleTheme.zipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        f = new File(path);
        Assert.assertEquals(entries, fileEntries(tmpDir + File.separator + "com.android.systemui"));
        Assert.assertFalse(f.exists());

        // This package has a different name prefix but goes through the same unzip, check and zip
        // steps.
        entries = fileEntries(tmpDir + File.separator + "com.huawei.android.launcher");
        try {
            // unzip launcher
            String srcPkgName = "com.huawei.android.launcher";
            String desPkgName = "com.huawei.android.launcher" + TEMP_DIR;
            Assert.assertTrue(convertSingleTheme.unzipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        path = convertSingleTheme.generateTempThemeDir() + File.separator + "com.huawei.android.launcher" + TEMP_DIR;
        f = new File(path);
        Assert.assertTrue(f.isDirectory());

        try {
            // zip launcher
            String srcPkgName = "com.huawei.android.launcher";
            String desPkgName = "com.huawei.android.launcher" + TEMP_DIR;
            Assert.assertTrue(convertSingleTheme.zipPackageTheme(tmpDir, srcPkgName, desPkgName));
        } catch (IOException e1) {
            Assert.fail(e1.toString());
        }
        f = new File(path);
        Assert.assertEquals(entries, fileEntries(tmpDir + File.separator + "com.huawei.android.launcher"));
        Assert.assertFalse(f.exists());

    }

    @Test
    public void testUnzipAndZipThemes() {
        String dir = System.getProperty("user.dir");

        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        dir += "test" + File.separator;
        String srcPath = dir + "oldTheme";
        String destPath = dir + "newTheme";
        String utfThemeName = TEST_HWT_LIST[0];
        try {
            // Opening the source archive up front fails the test early if the file is missing or
            // is not a readable zip.
            String filePath = srcPath + File.separator + utfThemeName;
            ZipFile zipFile = new ZipFile(filePath);
            ZipEntry entry = zipFile.getEntry("preview");
            zipFile.close();

        } catch (Exception e) {
            Assert.fail(e.toString());
        }
        // 生成一个CovertSingleTheme对象用来转换主题
        CovertSingleTheme convertSingleTheme = new CovertSingleTheme(srcPath, utfThemeName, destPath);
        // 解压主题zip
        Assert.assertTrue(convertSingleTheme.unzipTheme());

        // 生成一个临时目录用来解压子主题包
        String tmpDir = convertSingleTheme.generateTempThemeDir();
        File f = new File(tmpDir);

        File[] files = f.listFiles();
        Set<String> entries = fileEntries(srcPath + File.separator + utfThemeName);
        // The number of top-level items in the temp folder is compared with the number of file
        // entries in the source; the two agree only when every file entry sits at the archive
        // root.
        Assert.assertEquals(entries.size(), files.length);

        // 压缩回主题zip文件
        Assert.assertTrue(convertSingleTheme.zipTheme());

        // zipTheme writes the rebuilt archive under destPath with the same name as the source.
        String utfThemeFilePath = destPath + File.separator + utfThemeName;
        File rebuiltFile = new File(utfThemeFilePath);
        CovertThemeResult convertResult = new CovertThemeResult(rebuiltFile.getAbsolutePath());
        // Both archives must list the same file entry names; contents are not compared.
        Assert.assertEquals(entries, fileEntries(utfThemeFilePath));
        // 读取preview条目

        try {
            ZipFile rebuiltZip = new ZipFile(rebuiltFile);
            ZipEntry rebuiltPreview = rebuiltZip.getEntry("preview");
            rebuiltZip.close();
            // The rebuilt archive has a preview entry exactly when the source has one.
            Assert.assertEquals(entries.contains("preview"), rebuiltPreview != null);

        } catch (Exception e) {
            Assert.fail(e.toString());
        }

    }

    /**
     * Names of the file entries in a zip. Folder entries are left out: zipFiles writes one for
     * each subfolder, while the fixture archives have none.
     */
    private static Set<String> fileEntries(String zipPath) {
        // A TreeSet compares by content and lists the names in sorted order when an equality check
        // fails.
        Set<String> names = new TreeSet<String>();
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            zipFile.stream().filter(e -> !e.isDirectory()).forEach(e -> names.add(e.getName()));
        } catch (IOException e) {
            // The IOException is wrapped as unchecked so callers can use this helper without a try
            // block; a zip that cannot be opened ends the test with an error.
            throw new UncheckedIOException(e);
        }
        return names;
    }
}
