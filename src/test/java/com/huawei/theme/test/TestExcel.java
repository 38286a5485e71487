package com.huawei.theme.test;

import com.huawei.theme.utils.ColorMapManager;
import com.huawei.theme.utils.CovertThemeResult;
import com.huawei.theme.utils.ExcelUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TestExcel {

    @Test
    public void testCreateThemeResult() {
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
    }

    @Test
    public void testReadDirectory() {
        String currentAbsolutePath = System.getProperty("user.dir");
        if (currentAbsolutePath.endsWith(File.separator) == false) {
            currentAbsolutePath += File.separator;
        }

        // Ends with a separator so file names such as "com.android.mms.xlsx" can be appended
        // directly.
        String ecmPath = currentAbsolutePath + "test" + File.separator + "MapIds" + File.separator;

    
        // The map directory is set before any of the queries below.
        ColorMapManager.getInstance().setMapFilePath(ecmPath);
        
        ColorMapManager.getInstance().needMapColorId("com.android.mms");
        ColorMapManager.getInstance().needMapColorId("com.android.systemui");
        ColorMapManager.getInstance().needMapColorId("framework-res-hwext");
        ColorMapManager.getInstance().needMapColorId("com.android.contacts");
        ColorMapManager.getInstance().needMapColorId("com.android.phone");
        ColorMapManager.getInstance().needMapColorId("com.android.incallui");
        ColorMapManager.getInstance().needMapColorId("com.android.phone.recorder");
        ColorMapManager.getInstance().needMapColorId("com.android.emergency");
        ColorMapManager.getInstance().needMapPackageTotal();
     
    }

    @Test
    public void testReadErrorFileExcel() {

        String currentAbsolutePath = System.getProperty("user.dir");
        if (currentAbsolutePath.endsWith(File.separator) == false) {
            currentAbsolutePath += File.separator;
        }
        String ecmPath = currentAbsolutePath + "test" + File.separator + "MapIds" + File.separator;

        try {
            // can't find file
            Map<?, ?> colorInfos = ExcelUtils.readExcelColorInfo(ecmPath+"com.android.mms.xl");
        } catch (Exception e) {
        }
    }
    
    @Test
    public void testReadExcelColorInfo() {
        
        String currentAbsolutePath = System.getProperty("user.dir");
        if (currentAbsolutePath.endsWith(File.separator) == false) {
            currentAbsolutePath += File.separator;
        }

        String ecmPath = currentAbsolutePath + "test" + File.separator + "MapIds" + File.separator;
        Map<?, ?> colorInfos;
        
        try {
            // Each call replaces colorInfos, so only the framework-res-hwext map's size is
            // printed.
            colorInfos = ExcelUtils.readExcelColorInfo(ecmPath+"com.android.mms.xlsx");
            colorInfos = ExcelUtils.readExcelColorInfo(ecmPath+"com.android.systemui.xlsx");
            colorInfos = ExcelUtils.readExcelColorInfo(ecmPath+"framework-res-hwext.xlsx");
            System.out.print("framework-res-hwext.xlsx size=" + colorInfos.size());
        } catch (Exception e) {
            
        }
   }

}
