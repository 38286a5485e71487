/*
 * Tests for the spreadsheet helpers, run against fixture files under the test folder of the
 * working directory. One test writes a result row with ExcelUtils and reads it back through Apache
 * POI to check the header and cells. The others point the shared ColorMapManager singleton at the
 * MapIds folder, or parse its workbooks with ExcelUtils.readExcelColorInfo, and check the
 * name-to-MapColorInfo entries. The manager's directory has to be set before it is asked about any
 * package.
 */
package com.huawei.theme.test;

import com.huawei.theme.utils.ColorMapManager;
import com.huawei.theme.utils.CovertThemeResult;
import com.huawei.theme.utils.ExcelUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Assert;
import org.junit.Test;

public class TestExcel {

    @Test
    public void testCreateThemeResult() throws Exception {
        // user.dir is the directory the test runner started in, so the fixtures are found only
        // when tests run from the project root. The separator is added only if missing, so "/proj"
        // becomes "/proj/" and the path never gets a doubled "//".
        String currentAbsolutePath = System.getProperty("user.dir");
        if (currentAbsolutePath.endsWith(File.separator) == false) {
            currentAbsolutePath += File.separator;
        }
        String themeResultPath = currentAbsolutePath + "test" + File.separator + "CovertThemeResult.xlsx";
        File file = new File(themeResultPath);

        // Delete any earlier workbook so each run starts without a previous run's file.
        if (file.exists()) {
            file.delete();
        }
        
        // The theme name is non-ASCII, so the sheet also gets text outside Latin-1.
        CovertThemeResult writeResult = new CovertThemeResult("Landscape painting", "墨影", "Designer-Example", "Designer-Example", "9.0.3", "Default");
        
        List<CovertThemeResult> writeResults = new ArrayList<CovertThemeResult>();
        writeResults.add(writeResult);

        // Writes one data row under the ThemeResultHeader columns, in a sheet named "Result".
        ExcelUtils.writeCovertThemeResult(themeResultPath, "Result", CovertThemeResult.ThemeResultHeader, writeResults);
        // Opens the file read-only with no password, and try-with-resources closes the workbook
        // even when an assertion fails.
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            Sheet sheet = workbook.getSheet("Result");
            Assert.assertNotNull(sheet);
            // getLastRowNum is a zero-based row index, so 1 means the header in row 0 plus exactly
            // one data row.
            Assert.assertEquals(1, sheet.getLastRowNum());
            List<String> header = new ArrayList<String>();
            // Reads as many header cells as the header array has entries; a sheet with fewer
            // header cells makes getCell return null and the test fails with an exception rather
            // than an assertion.
            for (int i = 0; i < CovertThemeResult.ThemeResultHeader.length; i++) {
                header.add(sheet.getRow(0).getCell(i).getStringCellValue());
            }
            Assert.assertEquals(Arrays.asList(CovertThemeResult.ThemeResultHeader), header);
            Row row = sheet.getRow(1);
            Assert.assertEquals("Landscape painting", row.getCell(0).getStringCellValue());
            Assert.assertEquals("墨影", row.getCell(1).getStringCellValue());
            // Cell 4 holds the constructor's fifth argument, so these columns follow the argument
            // order; columns 2, 3 and 5 are not checked.
            Assert.assertEquals("9.0.3", row.getCell(4).getStringCellValue());
        }
    }

    @Test
    public void testReadDirectory() {
        String currentAbsolutePath = System.getProperty("user.dir");
        if (currentAbsolutePath.endsWith(File.separator) == false) {
            currentAbsolutePath += File.separator;
        }

        // Ends with a separator so file names such as "com.android.mms.xlsx" can be appended
        // directly.
        String mapIdsPath = currentAbsolutePath + "test" + File.separator + "MapIds" + File.separator;

    
        // The map directory is set before any of the queries below.
        ColorMapManager.getInstance().setMapFilePath(mapIdsPath);
        
        // Only the three packages with a map file under test/MapIds are mapped.
        Assert.assertTrue(ColorMapManager.getInstance().needMapColorId("com.android.mms"));
        Assert.assertTrue(ColorMapManager.getInstance().needMapColorId("com.android.systemui"));
        Assert.assertTrue(ColorMapManager.getInstance().needMapColorId("framework-res-hwext"));
        Assert.assertFalse(ColorMapManager.getInstance().needMapColorId("com.android.contacts"));
        Assert.assertFalse(ColorMapManager.getInstance().needMapColorId("com.android.phone"));
        Assert.assertFalse(ColorMapManager.getInstance().needMapColorId("com.android.incallui"));
        Assert.assertFalse(ColorMapManager.getInstance().needMapColorId("com.android.phone.recorder"));
        Assert.assertFalse(ColorMapManager.getInstance().needMapColorId("com.android.emergency"));
        // The total matches the three packages reported as mapped above, so no other file in the
        // folder counts as a map.
        Assert.assertEquals(3, ColorMapManager.getInstance().needMapPackageTotal());
     
    }

    @Test
    public void testReadErrorFileExcel() {

        String currentAbsolutePath = System.getProperty("user.dir");
        if (currentAbsolutePath.endsWith(File.separator) == false) {
            currentAbsolutePath += File.separator;
        }
        String mapIdsPath = currentAbsolutePath + "test" + File.separator + "MapIds" + File.separator;

        // Starting from null matters, because the empty catch would leave the variable null if the
        // read threw, and the assertion below then fails.
        Map<?, ?> colorInfos = null;
        try {
            // can't find file
            colorInfos = ExcelUtils.readExcelColorInfo(mapIdsPath+"com.android.mms.xl");
        } catch (Exception e) {
        }
        // The read error is only logged: the map comes back empty, not null.
        Assert.assertNotNull(colorInfos);
        Assert.assertTrue(colorInfos.isEmpty());
    }
    
    @Test
    public void testReadExcelColorInfo() {
        
        String currentAbsolutePath = System.getProperty("user.dir");
        if (currentAbsolutePath.endsWith(File.separator) == false) {
            currentAbsolutePath += File.separator;
        }

        String mapIdsPath = currentAbsolutePath + "test" + File.separator + "MapIds" + File.separator;
        Map<String, ColorMapManager.MapColorInfo> colorInfos = null;
        
        try {
            // Each call replaces colorInfos, so each map is checked before the next read, and
            // only the framework-res-hwext map's size is printed.
            colorInfos = ExcelUtils.readExcelColorInfo(mapIdsPath+"com.android.mms.xlsx");
            // The mms map holds exactly two keys, and the names keep a "framework-res-hwext:"
            // prefix when the sheet gives one.
            Assert.assertEquals(2, colorInfos.size());
            Assert.assertEquals(Arrays.asList("framework-res-hwext:emui_accent_test"), colorInfos.get("mms_accent").mColorNames);
            Assert.assertEquals(Arrays.asList("framework-res-hwext:emui_black"), colorInfos.get("mms_text").mColorNames);
            // The alpha is a float, so it is compared within 0.0001 rather than exactly.
            Assert.assertEquals(1.0f, colorInfos.get("mms_text").mAlpha, 0.0001f);
            colorInfos = ExcelUtils.readExcelColorInfo(mapIdsPath+"com.android.systemui.xlsx");
            // Here the name has no package prefix, so the reader keeps each name exactly as the
            // sheet gives it.
            Assert.assertEquals(Arrays.asList("emui_accent"), colorInfos.get("systemui_accent").mColorNames);
            colorInfos = ExcelUtils.readExcelColorInfo(mapIdsPath+"framework-res-hwext.xlsx");
            System.out.print("framework-res-hwext.xlsx size=" + colorInfos.size());
        } catch (Exception e) {
            // Any exception from the three reads fails the test with its message, so a missing
            // fixture shows up here.
            Assert.fail(e.toString());
        }
        // These checks run after the try block, so they test only the last map read,
        // framework-res-hwext, which holds a single entry.
        Assert.assertEquals(1, colorInfos.size());
        Assert.assertEquals(Arrays.asList("emui_accent"), colorInfos.get("accent_emui").mColorNames);
   }

}
