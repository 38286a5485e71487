/*
 * Loads per-package color mapping tables from a config directory and serves them by package name
 * through one shared instance. setMapFilePath clears the stored tables, then readIdsMaps walks
 * each file in the directory. parserIdMapFile parses '.txt' files line by line and hands any other
 * file to ExcelUtils. Each non-empty result is stored under the file name without its extension,
 * and maps a key to a MapColorInfo holding one or more color names and an alpha.
 * getPackageNameMapIds, needMapColorId and needMapPackageTotal only read what the last
 * setMapFilePath loaded.
 */
package com.huawei.theme.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorMapManager {
    public static final boolean DEBUG = false;
    public static final String TAG = "ColorMapManager";

    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls share
     * one instance.
     */
    private static ColorMapManager sInstance = null;
    /**
     * The outer key is the package name taken from a config file's name, and the inner key is a
     * mapping key read from that file; only readIdsMaps adds entries.
     */
    private Map<String, Map<String, MapColorInfo>> mColorIDMaps;
    
    private ColorMapManager() {
        mColorIDMaps = new HashMap<String, Map<String, MapColorInfo>>();
    }
    
    public static synchronized ColorMapManager getInstance() {
        if (sInstance == null) {
            sInstance = new ColorMapManager();
        }
        
        return sInstance;
    }
    
    // Each line has the form key:colorName:alpha
    private Map<String, MapColorInfo> parserIdMapFromTxt(File file) {
        Map<String, MapColorInfo> maps = new HashMap<String, MapColorInfo>();
       

        BufferedReader reader = null;
        InputStreamReader isr = null;
        try{
            isr = new InputStreamReader(new FileInputStream(file),"utf-8");
            reader = new BufferedReader(isr);
            String line = null;
            while((line = reader.readLine()) != null) {              
                // split drops trailing empty strings, so 'bg:red:' yields two parts and is skipped
                // while 'bg:red: ' yields three; a line with more colons, such as 'a:b:c:d', is
                // skipped too.
                String[] keyValue = line.split(":");
                if (keyValue == null || keyValue.length != 3) {
                    continue;
                }
                
                if (keyValue[0] == null || keyValue[0].trim().isEmpty()) {
                    continue;
                }
                
                String key = keyValue[0].trim();
                
                if (keyValue[1] == null || keyValue[1].trim().isEmpty()) {
                    continue;
                }
                
               String value = keyValue[1].trim();
               
               // The alpha stays 1.0 when the third field is blank, e.g. 'bg:red: ' gives red at
               // 1.0, while 'bg:red:0.5' gives 0.5.
               float alpha = 1.0f;
               if (keyValue[2] != null && !keyValue[2].trim().isEmpty()) {
                   // A line with a non-numeric alpha is skipped.
                   try {
                       alpha = Float.valueOf(keyValue[2].trim());
                   } catch (NumberFormatException e) {
                       continue;
                   }
               }
                if (true) {
                    Log.d(TAG, "key=" + key + " value=" + value + "  Alpha=" + alpha);
                }
                
                // A repeated key is merged into the existing entry instead of replacing it, so
                // later lines can add colors and raise its alpha.
                if (maps.containsKey(key)) {
                    maps.get(key).addColorInfo(value, alpha);
                } else {
                    maps.put(key, new MapColorInfo(value, alpha));
                }
            }
        }catch(IOException e){
                 // A read error stops parsing, but the entries parsed before it are still
                 // returned.
                 e.printStackTrace();
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        
        return maps;
    }
    
    /**
     * Returns false only when the directory does not exist, and true otherwise, even if no file
     * produced any entries.
     */
    private boolean readIdsMaps(String  idDirName) {
        File idsFileDir = new File(idDirName);
        if (!idsFileDir.exists()) {
            return false;
        }
        
        File[] files = idsFileDir.listFiles();
        for (File file : files) {
            String fileName = file.getName();
            Log.d(TAG, "Begin to read map id file:" + fileName);
            // Names containing '~$' are skipped before any parsing.
            if (fileName.contains("~$")) {
                continue;
            }
            Map<String, MapColorInfo> maps = parserIdMapFile(file);
            // A file that yields no entries leaves no package entry, so needMapColorId stays false
            // for it.
            if (maps == null || maps.size() == 0) {
                continue;
            }
            
            // The package name is the file name up to its last dot, e.g. 'com.example.app.txt'
            // gives 'com.example.app'; a later file with the same stem replaces the earlier table.
            String packageName = fileName.substring(0, fileName.lastIndexOf('.'));
            Log.d(TAG, "End to read map id packageName:" + packageName + " map Id count=" + maps.keySet().size());
            mColorIDMaps.put(packageName, maps);
        }
        
        return true;
    }
    
    /**
     * Returns the stored table itself for a known package, or else a new empty map that is not
     * stored, so the result is never null.
     */
    public Map<String, MapColorInfo> getPackageNameMapIds(String packageName) {
        Map<String, MapColorInfo> maps = null;
        if (mColorIDMaps.containsKey(packageName)) {
            maps = mColorIDMaps.get(packageName);
        } else {
            maps = new HashMap<String, MapColorInfo>();
        }
        
        return maps;
    }

    public boolean needMapColorId(String packageName) {
        return mColorIDMaps.containsKey(packageName);
    }
    
    public int needMapPackageTotal() {
        return mColorIDMaps.size();
    }


    /**
     * Chooses the parser by extension: only names ending in '.txt' use the text parser, and every
     * other file goes to ExcelUtils.
     */
    public Map<String, MapColorInfo> parserIdMapFile(File file) {
        Map<String, MapColorInfo> resultMap = null;
        if (file.getName().endsWith(".txt")) {
            resultMap = parserIdMapFromTxt(file);
        } else {
            resultMap = ExcelUtils.readExcelColorInfo(file.getAbsolutePath());
        }
        
        return resultMap;
    }


    public void setMapFilePath(String  idsDir) {
        // The instance lives as long as the process, so an earlier run's maps are dropped first.
        mColorIDMaps.clear();
        if (!readIdsMaps(idsDir)) {
            Log.e(TAG, "readIdsMaps eror: ");
        }
    }
    
    /**
     * Holds the distinct color names mapped to one key, together with a single alpha shared by all
     * of them.
     */
    public static class MapColorInfo {
        public List<String> mColorNames;
        public float mAlpha;
        
        public MapColorInfo(String colorName, float alpha) {
            this.mColorNames = new ArrayList<String>();
            this.mColorNames.add(colorName);
            this.mAlpha = alpha;
        }
        
        /**
         * A color name already present is ignored and leaves the alpha as it is; a new name is
         * appended and the larger alpha is kept, e.g. red at 0.5 then blue at 0.8 gives [red,
         * blue] at 0.8, and blue again at 1.0 then changes nothing.
         */
        public void addColorInfo(String colorName, float alpha) {
            if (mColorNames.contains(colorName)) {
                return;
            }
            this.mColorNames.add(colorName);
            if (alpha > this.mAlpha) {
                this.mAlpha = alpha;
            }
        }
    }
}
