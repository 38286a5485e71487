package com.huawei.theme.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads colour-id maps from workbooks and writes conversion results into a workbook.
 */
public class ExcelUtils {
    public static final String TAG = "ExcelUtils";

    /**
     * One entry per row of the first sheet, with key, colour name and alpha in the first three
     * columns, read as in the ".txt" map form. A file that cannot be read gives an empty map.
     */
    public static Map<String, ColorMapManager.MapColorInfo> readExcelColorInfo(String path) {
        Map<String, ColorMapManager.MapColorInfo> maps = new HashMap<String, ColorMapManager.MapColorInfo>();
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
            for (Row row : workbook.getSheetAt(0)) {
                String key = formatter.formatCellValue(row.getCell(0)).trim();
                String value = formatter.formatCellValue(row.getCell(1)).trim();
                String alphaText = formatter.formatCellValue(row.getCell(2)).trim();
                if (key.isEmpty() || value.isEmpty()) {
                    continue;
                }

                float alpha = alphaText.isEmpty() ? 1.0f : Float.valueOf(alphaText);
                if (maps.containsKey(key)) {
                    maps.get(key).addColorInfo(value, alpha);
                } else {
                    maps.put(key, new ColorMapManager.MapColorInfo(value, alpha));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "readExcelColorInfo error: " + path + " " + e);
        }

        return maps;
    }

    public static void writeCovertThemeResult(String path, String sheetName, String[] header, CovertThemeResult result) {
        writeCovertThemeResult(path, sheetName, header, Collections.singletonList(result));
    }

    /**
     * Appends one row per result to the named sheet, creating the workbook, and the sheet with
     * its header row, when missing. Synchronized because worker threads write the same file.
     */
    public static synchronized void writeCovertThemeResult(String path, String sheetName, String[] header,
            List<CovertThemeResult> results) {
        File file = new File(path);
        try {
            Workbook workbook;
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                workbook = new XSSFWorkbook(fis);
                fis.close();
            } else {
                workbook = new XSSFWorkbook();
            }

            Sheet sheet = workbook.getSheet(sheetName);
            if (sheet == null) {
                sheet = workbook.createSheet(sheetName);
                addRow(sheet, Arrays.asList(header));
            }
            for (CovertThemeResult result : results) {
                addRow(sheet, result.covertToListData());
            }

            FileOutputStream fos = new FileOutputStream(file);
            workbook.write(fos);
            fos.close();
            workbook.close();
        } catch (IOException e) {
            Log.e(TAG, "writeCovertThemeResult error: " + path + " " + e);
        }
    }

    private static void addRow(Sheet sheet, List<String> data) {
        Row row = sheet.createRow(sheet.getLastRowNum() + 1);
        for (int i = 0; i < data.size(); i++) {
            row.createCell(i).setCellValue(data.get(i));
        }
    }
}
