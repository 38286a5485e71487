/*
 * Tests for a theme converter, run against fixture folders under "test" in the working directory.
 * Each test builds a CovertSingleTheme from an old-theme folder, an archive name and a new-theme
 * folder. The package tests first call unzipTheme to fill the folder from generateTempThemeDir,
 * then unzip one package into "<package>_dir", work on it, and zip it back, which removes that
 * folder again. The blur test needs no unpacking: it copies a backup XML over a working file and
 * converts that file directly.
 */
package com.huawei.theme.test;

import com.huawei.theme.utils.ColorMapManager;
import com.huawei.theme.utils.CovertSingleTheme;
import com.huawei.theme.utils.CovertThemeResult;
import com.huawei.theme.utils.FileUtils;
import com.huawei.theme.utils.XmlUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.xmlpull.v1.XmlPullParserException;

public class TestCovertSingleTheme {
    private static final String FREAMEWORK_RES = "framework-res";
    /**
     * Name of the subfolder that holds the extended framework colors, both directly under "test"
     * and inside an unpacked package.
     */
    private static final String FREAMEWORK_RES_HWEXT = "framework-res-hwext";
    /**
     * Suffix for a package's extraction folder; testReadNeedUpdateColorInfo writes "_dir"
     * literally, so the two must stay equal.
     */
    public static final String TEMP_DIR = "_dir";
    /**
     * Archive names expected in the oldTheme folder; every test here uses only the first one.
     */
    private static final String[] TEST_HWT_LIST = new String[] {"0EBD638FDB1F28A3B7A55643784A31A7.hwt", "5A9DBA6BC5BD9AE828AFC4A747D4C2E8.hwt", "5D3C91E07F7040FF604549449165B0AC.hwt", "6B3464B6EF64FCDF292D848A8A40596B.hwt", "6E82595392A23AB09F5C6D5B75C53F5F.hwt", "7C25DE2E35F945DB250BFEF45E11BE86.hwt"};

    @Test
    public void testChangeBlurColorAlpha() {
        String curPath = System.getProperty("user.dir");
        // The separator is added only when missing, so "test" is never joined without one.
        if (!curPath.endsWith(File.separator)) {
            curPath = curPath + File.separator;
        }
        curPath = curPath + "test" + File.separator;
        // unzipTheme is not called here, because handleAppBarBgBlurAlpha works on whatever file
        // path it is given.
        CovertSingleTheme covertSingleTheme = new CovertSingleTheme(curPath + "oldTheme", TEST_HWT_LIST[0], curPath + "newTheme");
        String frameworkDirectoryPath = curPath + FREAMEWORK_RES_HWEXT + File.separator;
        String actualPath = frameworkDirectoryPath + "theme0.xml";
        // handleAppBarBgBlurAlpha rewrites the file it reads, so each case starts from its "_bak"
        // copy to get the same input on every run.
        FileUtils.copyFile(frameworkDirectoryPath + "theme0_bak.xml", actualPath);
        // Alpha 0xFF is over the cap, so it drops to 0xE6.
        Assert.assertEquals("E6102030", blurValue(covertSingleTheme, actualPath));
        actualPath = frameworkDirectoryPath + "theme1.xml";
        FileUtils.copyFile(frameworkDirectoryPath + "theme1_bak.xml", actualPath);
        // "#102030" has no alpha, so it counts as opaque and gets 0xE6 put in front.
        Assert.assertEquals("E6102030", blurValue(covertSingleTheme, actualPath));
        actualPath = frameworkDirectoryPath + "theme2.xml";
        FileUtils.copyFile(frameworkDirectoryPath + "theme2_bak.xml", actualPath);
        // An alpha of 0x80 is under the 0xE6 cap and stays.
        Assert.assertEquals("80102030", blurValue(covertSingleTheme, actualPath));
        actualPath = frameworkDirectoryPath + "theme3.xml";
        FileUtils.copyFile(frameworkDirectoryPath + "theme3_bak.xml", actualPath);
        // "#123" expands to opaque 112233, so it is capped as well.
        Assert.assertEquals("E6112233", blurValue(covertSingleTheme, actualPath));
    }

    /**
     * Runs handleAppBarBgBlurAlpha on the file and returns the one color left in it, without '#'.
     */
    private static String blurValue(CovertSingleTheme covertSingleTheme, String path) {
        // The call must report success before the file is read back.
        Assert.assertTrue(covertSingleTheme.handleAppBarBgBlurAlpha(path));
        try {
            List<XmlUtils.ColorInfo> list = XmlUtils.readerFromXml(path);
            // Each fixture holds exactly one color, so a second entry would mean the handler added
            // one instead of rewriting it.
            Assert.assertEquals(1, list.size());
            return list.get(0).mElementValue;
        } catch (IOException | XmlPullParserException e) {
            // Checked parse errors become an AssertionError, so callers need no try block and the
            // test still fails.
            throw new AssertionError(e);
        }
    }

    @Test
    public void testReadNeedUpdateColorInfo() {
        List<XmlUtils.ColorInfo> list = null;
        String curPath = System.getProperty("user.dir");
        if (!curPath.endsWith(File.separator)) {
            curPath = curPath + File.separator;
        }
        curPath = curPath + "test" + File.separator;
        // Set before any colors are read, so the map file is in place when readNeedUpdateColorInfo
        // runs.
        ColorMapManager.getInstance().setMapFilePath(curPath + File.separator + "MapIds");
        String oldThemePath = curPath + "oldTheme";
        String newThemePath = curPath + "newTheme";
        String packeName = "com.android.mms";
        CovertSingleTheme covertSingleTheme = new CovertSingleTheme(oldThemePath, TEST_HWT_LIST[0], newThemePath);
        // Unpacks the whole archive; the package archives inside it are opened only by the next
        // step.
        Assert.assertTrue(covertSingleTheme.unzipTheme());
        try {
            // Extracts one package into "com.android.mms_dir" under the temp folder; packagePath
            // below must name the same folder.
            Assert.assertTrue(covertSingleTheme.unzipPackageTheme(covertSingleTheme.generateTempThemeDir(), packeName, packeName + "_dir"));
        } catch (IOException e) {
            Assert.fail(e.toString());
        }
        String packagePath = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + "_dir";
        try {
            list = covertSingleTheme.readNeedUpdateColorInfo(packagePath, packeName);
        } catch (IOException | XmlPullParserException e2) {
            Assert.fail(e2.toString());
        }
        // list.contains relies on ColorInfo.equals, so these new objects match only if equals
        // compares field values and not identity.
        XmlUtils.ColorInfo accentInfo = new XmlUtils.ColorInfo();
        accentInfo.mAttrValues = "framework-res-hwext:emui_accent_test";
        accentInfo.mElementValue = "FF00ACC1";
        XmlUtils.ColorInfo blackInfo = new XmlUtils.ColorInfo();
        blackInfo.mAttrValues = "framework-res-hwext:emui_black";
        blackInfo.mElementValue = "FF191919";
        // Both mapped entries must be present; order and any further entries are not checked.
        Assert.assertTrue(list.contains(accentInfo) && list.contains(blackInfo));
        // Set to -1 so the variable is definitely assigned; if the try fails, Assert.fail throws
        // before the check below.
        int written = -1;
        try {
            // covertSingleZipFile unpacks the package itself and fails on a leftover "_dir", so the
            // package is zipped back first. It writes into the package and zips it again, so the
            // result is unpacked once more. Then theme.xml is read back twice: once from the
            // package's own folder and once from its framework-res-hwext subfolder.
            Assert.assertTrue(covertSingleTheme.zipPackageTheme(covertSingleTheme.generateTempThemeDir(), packeName, packeName + "_dir"));
            // The returned count is expected to be 2 below, the same as the two mapped colors
            // checked above.
            written = covertSingleTheme.covertSingleZipFile(new CovertThemeResult(oldThemePath + File.separator + TEST_HWT_LIST[0]), covertSingleTheme.generateTempThemeDir(), packeName);
            // Unpacked again only so the rewritten theme.xml files can be read from disk.
            Assert.assertTrue(covertSingleTheme.unzipPackageTheme(covertSingleTheme.generateTempThemeDir(), packeName, packeName + "_dir"));
        } catch (IOException | XmlPullParserException e4) {
            Assert.fail(e4.toString());
        }
        Assert.assertEquals(2, written);
        try {
            // Read from the package's own folder first; the hwext subfolder is read next.
            list = XmlUtils.readerFromXml(packagePath + File.separator + "theme.xml");
        } catch (XmlPullParserException | IOException e6) {
            Assert.fail(e6.toString());
        }
        // The mapped names go to framework-res-hwext only, so the package's own theme.xml keeps
        // just its two source colors.
        Assert.assertEquals(2, list.size());
        Assert.assertEquals("FF00ACC1", TestXml.find(list, "mms_accent").mElementValue);
        Assert.assertEquals("FF191919", TestXml.find(list, "mms_text").mElementValue);
        try {
            list = XmlUtils.readerFromXml(packagePath + File.separator + FREAMEWORK_RES_HWEXT + File.separator + "theme.xml");
        } catch (XmlPullParserException | IOException e8) {
            Assert.fail(e8.toString());
        }
        // The "framework-res-hwext:" prefix is dropped when the entries are written into that
        // folder, and alpha 1.0 leaves the values as they were.
        Assert.assertEquals("FF00ACC1", TestXml.find(list, "emui_accent_test").mElementValue);
        Assert.assertEquals("FF191919", TestXml.find(list, "emui_black").mElementValue);
    }

    @Test
    public void testUnzipAndZipPackageName() {
        String curPath = System.getProperty("user.dir");
        if (!curPath.endsWith(File.separator)) {
            curPath = curPath + File.separator;
        }
        curPath = curPath + "test" + File.separator;
        String oldThemePath = curPath + "oldTheme";
        String newThemePath = curPath + "newTheme";
        CovertSingleTheme covertSingleTheme = new CovertSingleTheme(oldThemePath, TEST_HWT_LIST[0], newThemePath);
        Assert.assertTrue(covertSingleTheme.unzipTheme());
        // Kept for the calls, while the check paths call generateTempThemeDir again, so both
        // assume it returns the same path each time.
        String tempPath = covertSingleTheme.generateTempThemeDir();
        String packeName = "com.android.contacts";
        try {
            Assert.assertTrue(covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e) {
            Assert.fail(e.toString());
        }
        String path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        File actualFile = new File(path);
        // isDirectory is false for a missing path too, so this also checks that extraction created
        // the folder.
        Assert.assertTrue(actualFile.isDirectory());
        try {
            Assert.assertTrue(covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e2) {
            Assert.fail(e2.toString());
        }
        actualFile = new File(path);
        // After zipping, the extraction folder must be gone, so a later unzip of the same package
        // starts from an empty name.
        Assert.assertFalse(actualFile.exists());
        // Same round for a second package, reusing the same converter and temp folder.
        packeName = "com.android.mms";
        try {
            Assert.assertTrue(covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e3) {
            Assert.fail(e3.toString());
        }
        path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        actualFile = new File(path);
        Assert.assertTrue(actualFile.isDirectory());
        try {
            Assert.assertTrue(covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e4) {
            Assert.fail(e4.toString());
        }
        actualFile = new File(path);
        Assert.assertFalse(actualFile.exists());
        // Third package, same unpack and zip checks.
        packeName = "com.android.systemui";
        try {
            Assert.assertTrue(covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e5) {
            Assert.fail(e5.toString());
        }
        path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        actualFile = new File(path);
        Assert.assertTrue(actualFile.isDirectory());
        try {
            Assert.assertTrue(covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e6) {
            Assert.fail(e6.toString());
        }
        actualFile = new File(path);
        Assert.assertFalse(actualFile.exists());
        // Fourth package, same unpack and zip checks.
        packeName = "com.huawei.android.launcher";
        try {
            Assert.assertTrue(covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e7) {
            Assert.fail(e7.toString());
        }
        path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        actualFile = new File(path);
        Assert.assertTrue(actualFile.isDirectory());
        try {
            Assert.assertTrue(covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR));
        } catch (IOException e8) {
            Assert.fail(e8.toString());
        }
        actualFile = new File(path);
        Assert.assertFalse(actualFile.exists());
    }

    @Test
    public void testUnzipAndZipThemes() {
        String curPath = System.getProperty("user.dir");
        if (!curPath.endsWith(File.separator)) {
            curPath = curPath + File.separator;
        }
        curPath = curPath + "test" + File.separator;
        String oldThemePath = curPath + "oldTheme";
        String newThemePath = curPath + "newTheme";
        CovertSingleTheme covertSingleTheme = new CovertSingleTheme(oldThemePath, TEST_HWT_LIST[0], newThemePath);
        Assert.assertTrue(covertSingleTheme.unzipTheme());
        File tempDir = new File(covertSingleTheme.generateTempThemeDir());
        // listFiles returns null if the folder is missing, so this line then fails with an
        // exception rather than a false assertion.
        Assert.assertTrue(tempDir.listFiles().length > 0);
        // zipTheme packs the temp folder back into an archive of the same name under newTheme.
        Assert.assertTrue(covertSingleTheme.zipTheme());
        File actualFile = new File(newThemePath + File.separator + TEST_HWT_LIST[0]);
        // Parsing the new archive and finding a version shows the zipped result can be read, not
        // just that a file was written.
        Assert.assertNotNull(new CovertThemeResult(actualFile.getAbsolutePath()).mVersion);
    }
}
