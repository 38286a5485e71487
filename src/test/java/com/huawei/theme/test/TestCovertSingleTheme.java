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

/**
 * Exercises CovertSingleTheme against fixture folders under "<user.dir>/test/": source themes in
 * oldTheme, output in newTheme.
 */
public class TestCovertSingleTheme {
    private static final String FREAMEWORK_RES = "framework-res";
    private static final String FREAMEWORK_RES_HWEXT = "framework-res-hwext";
    public static final String TEMP_DIR = "_dir";
    /**
     * Fixture archive names inside oldTheme; the tests here only ever use the first entry.
     */
    private static final String[] TEST_HWT_LIST = new String[] {"0EBD638FDB1F28A3B7A55643784A31A7.hwt", "5A9DBA6BC5BD9AE828AFC4A747D4C2E8.hwt", "5D3C91E07F7040FF604549449165B0AC.hwt", "6B3464B6EF64FCDF292D848A8A40596B.hwt", "6E82595392A23AB09F5C6D5B75C53F5F.hwt", "7C25DE2E35F945DB250BFEF45E11BE86.hwt"};

    @Test
    public void testChangeBlurColorAlpha() {
        String curPath = System.getProperty("user.dir");
        // user.dir may or may not end in a separator. Adding one only when it is missing keeps
        // "test" from being glued onto the last folder name, so "/work/proj" becomes
        // "/work/proj/test/".
        if (!curPath.endsWith(File.separator)) {
            curPath = curPath + File.separator;
        }
        curPath = curPath + "test" + File.separator;
        CovertSingleTheme covertSingleTheme = new CovertSingleTheme(curPath + "oldTheme", TEST_HWT_LIST[0], curPath + "newTheme");
        String frameworkDirectoryPath = curPath + FREAMEWORK_RES_HWEXT + File.separator;
        String actualPath = frameworkDirectoryPath + "theme0.xml";
        // theme0.xml is reset from its backup before being passed on, so every run starts from the
        // same input. The same reset is repeated for theme1 to theme3.
        FileUtils.copyFile(frameworkDirectoryPath + "theme0_bak.xml", actualPath);
        covertSingleTheme.handleAppBarBgBlurAlpha(actualPath);
        actualPath = frameworkDirectoryPath + "theme1.xml";
        FileUtils.copyFile(frameworkDirectoryPath + "theme1_bak.xml", actualPath);
        covertSingleTheme.handleAppBarBgBlurAlpha(actualPath);
        actualPath = frameworkDirectoryPath + "theme2.xml";
        FileUtils.copyFile(frameworkDirectoryPath + "theme2_bak.xml", actualPath);
        covertSingleTheme.handleAppBarBgBlurAlpha(actualPath);
        actualPath = frameworkDirectoryPath + "theme3.xml";
        FileUtils.copyFile(frameworkDirectoryPath + "theme3_bak.xml", actualPath);
        covertSingleTheme.handleAppBarBgBlurAlpha(actualPath);
    }

    @Test
    public void testReadNeedUpdateColorInfo() {
        List<XmlUtils.ColorInfo> list = null;
        String curPath = System.getProperty("user.dir");
        if (!curPath.endsWith(File.separator)) {
            curPath = curPath + File.separator;
        }
        curPath = curPath + "test" + File.separator;
        // The color map location is set before any conversion step runs.
        ColorMapManager.getInstance().setMapFilePath(curPath + File.separator + "MapIds");
        String oldThemePath = curPath + "oldTheme";
        String newThemePath = curPath + "newTheme";
        String packeName = "com.android.mms";
        CovertSingleTheme covertSingleTheme = new CovertSingleTheme(oldThemePath, TEST_HWT_LIST[0], newThemePath);
        // unzipTheme runs first. The later calls read from generateTempThemeDir(), which it fills.
        covertSingleTheme.unzipTheme();
        try {
            covertSingleTheme.unzipPackageTheme(covertSingleTheme.generateTempThemeDir(), packeName, packeName + "_dir");
        } catch (IOException e) {
        }
        // This path must match the folder name given to unzipPackageTheme: "<temp>/<package>_dir".
        String packagePath = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + "_dir";
        try {
            list = covertSingleTheme.readNeedUpdateColorInfo(packagePath, packeName);
        } catch (IOException e2) {
        } catch (XmlPullParserException e3) {
        }
        // These are the expected entries. List.contains matches them through ColorInfo.equals, so
        // both mAttrValues and mElementValue take part in the match.
        XmlUtils.ColorInfo colorInfo = new XmlUtils.ColorInfo();
        colorInfo.mAttrValues = "framework-res-hwext:emui_accent_test";
        colorInfo.mElementValue = "FF00ACC1";
        XmlUtils.ColorInfo colorInfo1 = new XmlUtils.ColorInfo();
        colorInfo1.mAttrValues = "framework-res-hwext:emui_black";
        colorInfo1.mElementValue = "FF191919";
        Assert.assertTrue(list.contains(colorInfo) && list.contains(colorInfo1));
        try {
            // After conversion, theme.xml is read back twice: once from the temp root and once
            // from the framework-res-hwext subfolder.
            covertSingleTheme.covertSingleZipFile(new CovertThemeResult(oldThemePath + File.separator + TEST_HWT_LIST[0]), covertSingleTheme.generateTempThemeDir(), packeName);
        } catch (IOException e4) {
        } catch (XmlPullParserException e5) {
        }
        try {
            list = XmlUtils.readerFromXml(covertSingleTheme.generateTempThemeDir() + File.separator + "theme.xml");
        } catch (XmlPullParserException e6) {
        } catch (IOException e7) {
        }
        if (!list.contains(colorInfo)) {
            list.contains(colorInfo1);
        }
        String frameworkRes = FREAMEWORK_RES_HWEXT;
        try {
            list = XmlUtils.readerFromXml(covertSingleTheme.generateTempThemeDir() + File.separator + frameworkRes + File.separator + "theme.xml");
        } catch (XmlPullParserException e8) {
        } catch (IOException e9) {
        }
        if (list.contains(colorInfo)) {
            list.contains(colorInfo1);
        }
    }

    /**
     * Each package is unzipped into "<temp>/<package>" + TEMP_DIR and zipped back from that same
     * folder name. Using the one constant for both calls keeps them pointing at the same folder.
     */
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
        covertSingleTheme.unzipTheme();
        String tempPath = covertSingleTheme.generateTempThemeDir();
        String packeName = "com.android.contacts";
        try {
            covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e) {
        }
        // The folder path is rebuilt for each package, because packeName changes between rounds.
        String path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        File actualFile = new File(path);
        try {
            covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e2) {
        }
        actualFile = new File(path);
        packeName = "com.android.mms";
        try {
            covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e3) {
        }
        path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        actualFile = new File(path);
        try {
            covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e4) {
        }
        actualFile = new File(path);
        packeName = "com.android.systemui";
        try {
            covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e5) {
        }
        path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        actualFile = new File(path);
        try {
            covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e6) {
        }
        actualFile = new File(path);
        packeName = "com.huawei.android.launcher";
        try {
            covertSingleTheme.unzipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e7) {
        }
        path = covertSingleTheme.generateTempThemeDir() + File.separator + packeName + TEMP_DIR;
        actualFile = new File(path);
        try {
            covertSingleTheme.zipPackageTheme(tempPath, packeName, packeName + TEMP_DIR);
        } catch (IOException e8) {
        }
        actualFile = new File(path);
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
        covertSingleTheme.unzipTheme();
        File tempDir = new File(covertSingleTheme.generateTempThemeDir());
        tempDir.listFiles();
        covertSingleTheme.zipTheme();
        // The rebuilt archive is looked for under newThemePath, using the same file name as the
        // input archive.
        File actualFile = new File(newThemePath + File.separator + TEST_HWT_LIST[0]);
        new CovertThemeResult(actualFile.getAbsolutePath());
    }
}
