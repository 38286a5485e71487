/*
 * Converts one packed theme archive by unpacking it into a temp directory, rewriting mapped color
 * entries in the theme.xml files of selected inner package archives, and repacking the result into
 * the new theme directory. start drives the stages unzipTheme, covertTheme and zipTheme in that
 * order. Each stage finds the working tree through generateTempThemeDir, whose path depends on
 * mReTryCount, so unzipTheme must settle that count before the later stages run. Every written
 * color entry is counted and echoed as text into the shared CovertThemeResult, and
 * COVERT_EXCEPTION marks a failure at any level. Colors are handled as bare hex strings split into
 * alpha, red, green and blue.
 */
package com.huawei.theme.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class CovertSingleTheme {

    /**
     * Number of temp directory names unzipTheme tries, each with the next mReTryCount suffix,
     * before it gives up.
     */
    public static final int MAX_RETRY_COUNT = 10;
    private static final String FREAMEWORK_RES = "framework-res";

    private static final String FREAMEWORK_RES_HWEXT = "framework-res-hwext";
    /**
     * Failure sentinel returned by the stage methods and stored in mUpdateStatus; any other status
     * is a non-negative count of written color entries.
     */
    public static final int COVERT_EXCEPTION = -1;
    public String mOldThemePath;
    public String mNewThemeDir;
    public static final String TAG = "CovertSingleTheme";
    /**
     * Suffix that names the directory an inner package archive is unpacked into, beside the
     * archive: package "x" is unpacked into "x_dir".
     */
    public static final String TEMP_DIR = "_dir";
    private String mThemeName;
    /**
     * Suffix of the temp root "_temp<count>". Only unzipTheme raises it and nothing resets it, so
     * all later stages, and a repeated start on the same instance, use the last value.
     */
    private int mReTryCount = 0;
    /**
     * Twenty-one ascending channel levels from 0 to 255; calcEquivalentColor snaps each converted
     * channel to one of them.
     */
    public static int[] STANDARD_COLOR = new int[] {
            0,13,25,38,51,64,
            77,89,102,115,128,140,
            153,166,179,192,204,217,
            230,242,255};
    /**
     * Color ids whose alpha checkBlurColorAlpha caps when a theme.xml line contains one of them.
     */
    static final String [] sBlurColorIds = new String[]{"emui_appbar_bg_blur", "emui_toolbar_bg_blur", "emui_navigationbar_bg_blur", "emui_subtab_bg_blur"};

    /**
     * oldThemePath is the directory holding the archive named themeName; newThemeDir receives both
     * the temp root and the rewritten archive. No file work happens until start.
     */
    public CovertSingleTheme(String oldThemePath, String themeName, String newThemeDir){
        this.mOldThemePath = oldThemePath;
        this.mThemeName = themeName;
        this.mNewThemeDir = newThemeDir;
    }

    /**
     * Stops at the first failing stage. On success mUpdateStatus holds covertTheme's count, which
     * is 0 when no inner file needed mapping.
     */
    public CovertThemeResult start() {
        Log.d(TAG, "start handle Theme = " + mThemeName );
        String currentThemeZipPath = mOldThemePath + File.separator + mThemeName;
        CovertThemeResult result = new CovertThemeResult(currentThemeZipPath);
        result.mThemeFileName = mThemeName;
        // Each early return leaves the temp tree in place; it is removed only on the success path
        // below.
        if(!unzipTheme()) {
            result.mUpdateStatus = COVERT_EXCEPTION;
            result.mFailureDes = "unzipTheme file failure theme = " + mThemeName;
            Log.e(TAG, result.mFailureDes);
            return result;
        }
        Log.d(TAG, "begin to covertTheme = " + mThemeName );
        result.mUpdateStatus = covertTheme(result);
        if(result.mUpdateStatus == COVERT_EXCEPTION) {
            if(result.mFailureDes == null) {
                result.mFailureDes = "covertTheme file failure theme = " + mThemeName;
            }
            Log.e(TAG, result.mFailureDes);
            return result;
        }
        Log.d(TAG, "begin to zipTheme = " + mThemeName );
        if (! zipTheme()){
            result.mFailureDes = "zipTheme file failure theme  = " + mThemeName;
            result.mUpdateStatus = COVERT_EXCEPTION;
            Log.e(TAG, result.mFailureDes);
            return result;
        }
        // Removes only the theme subdirectory; the "_temp<count>" parent stays.
        String tempDir = generateTempThemeDir();
        FileUtils.deleteAll(tempDir);
        String newThemePath = mNewThemeDir + File.separator + mThemeName;
        CovertThemeResult newThemeResult = new CovertThemeResult(newThemePath);
        // mNewVersion is read from a separate result built over the path zipTheme just wrote, not
        // from the source archive.
        result.mNewVersion = newThemeResult.mVersion;
        return result;
    }

    /**
     * Example: newThemeDir "/out", mReTryCount 2 and theme "t1" give "/out/_temp2/t1". The count
     * is appended without a separator, so a count of 12 gives "_temp12".
     */
    public String generateTempThemeDir(){
        String tempThemDirPath = mNewThemeDir + File.separator + "_temp";
        tempThemDirPath = tempThemDirPath + mReTryCount;
        String tempThemePath = tempThemDirPath + File.separator + mThemeName;
        return tempThemePath;
    }
    /**
     * Walks only the top level of the unpacked theme and converts each inner archive that the
     * color map selects. The returned status is the sum of entries written, or COVERT_EXCEPTION as
     * soon as one archive fails.
     */
    public int covertTheme(CovertThemeResult result){
        String tempThemePath = generateTempThemeDir();
        int updateStatus = 0;
        File file = new File(tempThemePath);
        if(!file.exists()){
            Log.e(TAG, "Error:covertTheme file failure " + file + " is not exist");
            return COVERT_EXCEPTION;
        }
        File[] tempFiles = file.listFiles();
        for (File tempFile : tempFiles) {
            String name = tempFile.getName();
            // XML files, directories and the icons entry are never treated as package archives.
            if (name.endsWith(".xml") || tempFile.isDirectory() || "icons".equals(name)) { //解压存在icons这个文件
                continue;
            }
            Log.d(TAG, "covertTheme Begin check package name " + name );
            // Files the color map does not know stay as they are in the temp tree.
            if(!ColorMapManager.getInstance().needMapColorId(name)){
                continue;
            }
            // Any mapped file marks the theme as needing the covertThemeVersion step below.
            result.mBigTheme = 1;
            int tempUpdateStatus = 0;
            try {
                // The package's report text is wrapped as "name{" ... "}". The closing brace is
                // still added when covertSingleZipFile returns the failure status, but not when it
                // throws.
                result.addUpdateDatas(name + "{");
                tempUpdateStatus = covertSingleZipFile(result,tempThemePath, name);
                result.addUpdateDatas("}");
                if(tempUpdateStatus == COVERT_EXCEPTION) {
                    result.mFailureDes = "covertSingleZipFile error fileName= " + name;
                    result.mUpdateStatus = COVERT_EXCEPTION;
                    return COVERT_EXCEPTION;
                }
            }catch (Exception e){
                Log.e(TAG, "covertSingleZipFile Exception fileName= " + name);
                result.mFailureDes = e.getMessage();
                e.printStackTrace();
                return COVERT_EXCEPTION;
            }
            // A sum of 0 still counts as success.
            updateStatus += tempUpdateStatus;
        }
        // Once anything was rewritten, success also needs covertThemeVersion to return a positive
        // value; 0 or COVERT_EXCEPTION fails the whole theme.
        if(result.mBigTheme == 1) {
            int themeVersion = covertThemeVersion(tempThemePath);
            if(themeVersion > 0){
                return updateStatus;
            }
            return COVERT_EXCEPTION;
        }
        return updateStatus;
    }


    /**
     * Passes on whatever XmlUtils.modifyThemeVersion returns for the theme's description.xml; any
     * exception becomes COVERT_EXCEPTION.
     */
    public int covertThemeVersion(String theme) {
        String descriptionPath = theme + File.separator  + "description.xml";
        //and read and reset version
        try {
            return XmlUtils.modifyThemeVersion(descriptionPath);
        }catch (Exception e){
            Log.e(TAG, "Exception covertThemeVersion Exception= " + e.toString() );
            e.printStackTrace();
            return COVERT_EXCEPTION;
        }
    }
    /**
     * Each mkdirs failure moves to the next suffix. With MAX_RETRY_COUNT at 10, the suffixes 0 to
     * 9 are tried before it returns false. After a directory is made, the archive is unpacked into
     * it, and any exception gives false.
     */
    public boolean unzipTheme() {
        String oldThemePath = mOldThemePath + File.separator + mThemeName;
        String tempThemePath = null;
        while (true) {
            tempThemePath = generateTempThemeDir();
            File tempFile = new File(tempThemePath);
            // A leftover tree from an earlier run is deleted first, because mkdirs returns false
            // for an existing directory and old files would otherwise mix into the new archive.
            if(tempFile.exists()) {
                FileUtils.deleteAll(tempThemePath);
            }
            if(!tempFile.mkdirs()){
                Log.e(TAG, "unzipTheme create temp theme dir = " + tempThemePath);
                mReTryCount++;
                if(mReTryCount>=MAX_RETRY_COUNT) {
                    return false;
                }
            } else {
                break;
            }
        }
        try {
            Log.d(TAG, "unzipTheme start zip Theme File= " + oldThemePath);
            ZipUtils.unZipFiles(oldThemePath, tempThemePath);
            Log.d(TAG, "unZipFiles end zip Theme File= " + oldThemePath);
            return true;
        }catch (Exception e){
            Log.e(TAG, "Exception unZipFiles Exception= " + e.toString() );
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Packs the whole temp theme tree into newThemeDir under the original archive name. The target
     * directory is created if missing, and the result of mkdirs is not checked.
     */
    public boolean zipTheme(){
        String tempThemePath = generateTempThemeDir();
        String newThemePath = mNewThemeDir + File.separator + mThemeName;
        File newThemeDirFile = new File(mNewThemeDir);
        if(!newThemeDirFile.exists()){
            newThemeDirFile.mkdirs();
        }
        Log.d(TAG, "zipTheme begin from:" + tempThemePath + " to " + newThemePath);
        try {
            ZipUtils.zipFiles(tempThemePath, newThemePath);
            Log.d(TAG, "zipTheme success :" + newThemePath);
        }catch (Exception e){
            e.printStackTrace();
            Log.e(TAG, "Exception: zipTheme file exception:" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Works in three steps. It unpacks the package archive into "<name>_dir", rewrites the mapped
     * colors there, and packs the directory back under the same name. The return value is the
     * number of entries written, or COVERT_EXCEPTION.
     */
    public int covertSingleZipFile(CovertThemeResult result, String themeDir, String name) throws IOException, XmlPullParserException {
        //通过对应包名 获取到解压到_dir目录下获取配置信息
        String unzipDirName = name + TEMP_DIR;
        // The archive file is deleted once it is unpacked, and only zipPackageTheme at the end
        // recreates it. A failure in between leaves just the directory.
        if(!unzipPackageTheme(themeDir, name, unzipDirName)){
            Log.e(TAG, "unzipPackageTheme error: packageName= " + name);
            return COVERT_EXCEPTION;
        }
        String packageThemeDir = themeDir + File.separator + name + TEMP_DIR;
        // colorInfos is null when the map has no ids for this name or theme.xml has no entries.
        // writeColorInfoToXml and writePackageNameColorInfo both treat null as nothing to write.
        List<XmlUtils.ColorInfo> colorInfos = readNeedUpdateColorInfo(packageThemeDir, name);
        int updateStatus = 0;
        // The two framework packages keep their colors at the top level of the unpacked tree. Any
        // other package carries nested framework-res and framework-res-hwext subdirectories, which
        // are handled before the package's own entries.
        if(name.equals(FREAMEWORK_RES) || name.equals(FREAMEWORK_RES_HWEXT)) {
            List<XmlUtils.ColorInfo> colorInfo = writeColorInfoToXml(packageThemeDir, colorInfos);
            if(updateThemeResultStatus(result, name, colorInfo) == COVERT_EXCEPTION) {
                return COVERT_EXCEPTION;
            }
            updateStatus += colorInfo.size();
            // The toast frame image is deleted so that it is absent from the repacked archive.
            String removePath = packageThemeDir + File.separator + "res"
                    + File.separator + "drawable-xxhdpi" +File.separator
                    + "toast_frame_emui.9.png";
            File removeTempFile = new File(removePath);
            if(removeTempFile.exists()) {
                removeTempFile.delete();
            }
        } else {
            // Each nested framework subdirectory is converted against the mapping of that
            // framework name, not the mapping of the outer package.
            String smallPackageThemeDir = new StringBuilder(packageThemeDir)
                .append(File.separator).append(FREAMEWORK_RES).toString();
            List<XmlUtils.ColorInfo> smallColorInfos = readNeedUpdateColorInfo(smallPackageThemeDir, FREAMEWORK_RES);
            List<XmlUtils.ColorInfo> colorInfo = writeColorInfoToXml(smallPackageThemeDir, smallColorInfos);
            if(updateThemeResultStatus(result, FREAMEWORK_RES, colorInfo) == COVERT_EXCEPTION) {
                return COVERT_EXCEPTION;
            }
            updateStatus += colorInfo.size();
            // smallPackageThemeDir now points at the hwext subdirectory, so the image removal and
            // the blur-alpha pass below both act on that subdirectory only.
            smallPackageThemeDir = new StringBuilder(packageThemeDir)
                .append(File.separator).append(FREAMEWORK_RES_HWEXT).toString();
            smallColorInfos = readNeedUpdateColorInfo(smallPackageThemeDir, FREAMEWORK_RES_HWEXT);
            colorInfo = writeColorInfoToXml(smallPackageThemeDir, smallColorInfos);
            if(updateThemeResultStatus(result, FREAMEWORK_RES_HWEXT, colorInfo) == COVERT_EXCEPTION) {
                return COVERT_EXCEPTION;
            }
            updateStatus += colorInfo.size();
            String removePath = smallPackageThemeDir + File.separator + "res"
                    + File.separator + "drawable-xxhdpi" +File.separator
                    + "toast_frame_emui.9.png";
            File removeTempFile = new File(removePath);
            if(removeTempFile.exists()) {
                removeTempFile.delete();
            }
            // The package's own mapped entries can target the nested framework subdirectories
            // through a name prefix. writePackageNameColorInfo routes them and keys the outer
            // package's share by its directory path, which is why that path is looked up here.
            Map<String, List<XmlUtils.ColorInfo>> infoMap = writePackageNameColorInfo(packageThemeDir, colorInfos);
            if(infoMap.containsKey(packageThemeDir)) {
                colorInfo = infoMap.get(packageThemeDir);
                if(updateThemeResultStatus(result, name, colorInfo) == COVERT_EXCEPTION) {
                    return COVERT_EXCEPTION;
                }
                updateStatus += colorInfo.size();
            }
            if(infoMap.containsKey(FREAMEWORK_RES)) {
                colorInfo = infoMap.get(FREAMEWORK_RES);
                if(updateThemeResultStatus(result, FREAMEWORK_RES, colorInfo) == COVERT_EXCEPTION) {
                    return COVERT_EXCEPTION;
                }
                updateStatus += colorInfo.size();
            }
            if(infoMap.containsKey(FREAMEWORK_RES_HWEXT)) {
                colorInfo = infoMap.get(FREAMEWORK_RES_HWEXT);
                if(updateThemeResultStatus(result, FREAMEWORK_RES_HWEXT, colorInfo) == COVERT_EXCEPTION) {
                    return COVERT_EXCEPTION;
                }
                updateStatus += colorInfo.size();
            }
            Log.d(TAG, "covertTheme end check package name " + name );
            String appbarBgBlurPath = smallPackageThemeDir + File.separator + "theme.xml";
            // The boolean result is ignored. If the hwext theme.xml is missing, the file stays
            // absent and conversion goes on.
            handleAppBarBgBlurAlpha(appbarBgBlurPath);
        }
        // Packing back is skipped on every early return above.
        if (!zipPackageTheme(themeDir, name, unzipDirName)) {
            Log.e(TAG, "zipPackageTheme error: packageName= " + name);
            return COVERT_EXCEPTION;
        }
        return updateStatus;
    }

    /**
     * 模糊背景颜色透明度超过 0xE6 时限制为 90%
     * Web	#E6000000<!-- 90% -->
     */
    private static String checkBlurColorAlpha(String fileLine) {
        // Stops at the first id found past column 0; if none is, idIndex keeps the search result
        // of the last id. The value is the hex between the next '#' and the next '<'. Example:
        // "#F0112233" parses to alpha 240, which is above 230, so the line gets "#E6112233". Six-
        // and three-digit values count as alpha 255 and are always capped, so "#abc" becomes
        // "#E6AABBCC". A value of another length leaves the line unchanged, while non-hex digits
        // throw NumberFormatException.
        int idIndex = -1;
        for (String blurColorId : sBlurColorIds) {
            idIndex = fileLine.indexOf(blurColorId);
            if(idIndex > 0) {
                break ;
            }
        }

        if(idIndex < 0) {
            return fileLine;
        }
        int startIndex = fileLine.indexOf("#", idIndex);
        if(startIndex < 0) {
            return fileLine;
        }
        int endIndex = fileLine.indexOf("<", startIndex);
        if(endIndex < 0) {
            return fileLine;
        }

        //fix alpha value
        int colorSpace[] = getColorSpace(fileLine.substring(startIndex + 1, endIndex));
        if(colorSpace == null) {
            return fileLine;
        }
        // 230 is 0xE6, so a value already at or below the cap is kept as written.
        if(colorSpace[0] <= 230) {
            return fileLine;
        }
        String tempValue = "#E6";
        // Only the RGB channels are rebuilt, each padded to two digits, so the output is always
        // "#E6" plus six hex digits whatever the input length was.
        for(int i = 1; i < colorSpace.length; i++) {
            String newRGBValue = Integer.toHexString(colorSpace[i]);
            if(newRGBValue.length() < 2) {
                newRGBValue = "0" + newRGBValue;
            }
            tempValue += newRGBValue;
            tempValue = tempValue.toUpperCase();
        }
        return fileLine.substring(0, startIndex) + tempValue + fileLine.substring(endIndex);
    }

    /**
     * Each line passes through checkBlurColorAlpha into a sibling ".tmp" file, then the original
     * is deleted and the temp file renamed over it. The return value is the rename result. Read
     * and write errors return before the deletion, so the original stays and the ".tmp" file may
     * remain.
     */
    public boolean handleAppBarBgBlurAlpha(String appbarBgBlurPath) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;
        try {
            //获得文件对象
            File sfile = new File(appbarBgBlurPath);
            fis = new FileInputStream(sfile);
            isr = new InputStreamReader(fis, "utf-8");
            br = new BufferedReader(isr);
            String tempString = null;
            File dfile = new File(appbarBgBlurPath + ".tmp");
            FileOutputStream fos = new FileOutputStream(dfile);
            osw = new OutputStreamWriter(fos, "utf-8");
            bw = new BufferedWriter(osw);
            // readLine strips the original line endings, so every line, the last one included,
            // ends with '\n' in the output.
            while ((tempString = br.readLine()) != null) {
                bw.append(checkBlurColorAlpha(tempString)).append('\n');
            }
        }catch (FileNotFoundException e) {
            // The original stays when either file cannot be opened
            e.printStackTrace();
            return false;
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }finally {
            // Closing the BufferedWriter flushes its buffer, which must happen before the rename
            // below. Closing the inner reader and writer again after their wrappers has no further
            // effect.
            try {
                if(br != null) {
                    br.close();
                }
                if(bw != null) {
                    bw.close();
                }
                if(isr != null) {
                    isr.close();
                }
                if(osw != null) {
                    osw.close();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The original is deleted first because File.renameTo may fail when the target already
        // exists.
        FileUtils.deleteAll(appbarBgBlurPath);
        return new File(appbarBgBlurPath + ".tmp").renameTo(new File(appbarBgBlurPath));
    }

    /**
     * Mutates each entry in place. Entries whose alpha is within 0.001 of 1 keep their value; the
     * rest take calcEquivalentColor's result.
     */
    private void calcColorRGBandAlpha(List<XmlUtils.ColorInfo> list) {
        Iterator<XmlUtils.ColorInfo> it = list.iterator();
        while (it.hasNext()) {
            XmlUtils.ColorInfo color = it.next();
            if (Math.abs(((double) color.mAlpha) - 1.0d) < 0.001d) {
                continue;
            }
            color.mElementValue = calcEquivalentColor(color.mElementValue, color.mAlpha);
        }
    }

    /*
     * 透明度: 0x00~0xFF
     * dest_rgb = src_rgb * alpha + bg_color * ( 1 - alpha)
     */
    public static String calcEquivalentColor(String rgb, float alpha) {
        // The mapping alpha is a fraction from 0 to 1, scaled by 255 when compared with a channel.
        // Only two kinds of color are converted: one whose alpha channel already matches the
        // target alpha, and a gray close to the black or white blend. All other colors return
        // unchanged. Example: alpha 0.5 and "80FFFFFF" have channel 128 within 13 of 127.5, so
        // alpha becomes 255 and the result is "FFFFFFFF".
        if(Math.abs(((double) alpha) - 1.0d) < 0.001d) {
            return rgb;
        }
        int white = 0xFA ; //白色类型
        int[] newColor ;
        int blackOffset, whiteOffset;
        // The input must be bare hex of 3, 4, 6 or 8 digits; other lengths come back unchanged.
        newColor = getColorSpace(rgb) ;
        if(newColor == null) {
            return rgb;
        }
        //透明度与目标透明度接近
        if( Math.abs(newColor[0] - 255*alpha) < 13 ) {
            newColor[0] = 255;
        }
        //灰色类型, RGB 三个色值差值在6以内
        else if( Math.abs(newColor[1] - newColor[2]) < 6
                && Math.abs(newColor[1] - newColor[3]) < 6 ) {
            // Example with alpha 0.5 and "7A7A7A": the alpha channel 255 is not near 127.5, and
            // the channel value 122 is 5 from 127.5. The black branch divides 122 by 0.5 to get
            // 244, which snaps to 242 and gives "FFF2F2F2".
            blackOffset = (int)Math.abs( newColor[1] - 255*alpha );
            whiteOffset = (int)Math.abs( newColor[1] -  255*(1-alpha) );
            //黑色颜色逼近
            if(blackOffset < 6) {
                newColor[0] = 255;
                int nr = (int)(newColor[1]/alpha);
                int ng = (int)(newColor[2]/alpha);
                int nb = (int)(newColor[3]/alpha);
                newColor[1] = nr ;
                newColor[2] = ng ;
                newColor[3] = nb ;
            }
            //白色颜色逼近
            else if(whiteOffset < 6) {
                newColor[0] = 255;
                // 0xFA is 250. Example with alpha 0.8 and "333333": channel 51 matches 255*0.2,
                // and 250 - 51/0.2 is about -5. That snaps to 0 and gives "FF000000".
                int nr = (int)(white - newColor[1]/(1-alpha));
                int ng = (int)(white - newColor[2]/(1-alpha));
                int nb = (int)(white - newColor[3]/(1-alpha));
                newColor[1] = nr ;
                newColor[2] = ng ;
                newColor[3] = nb ;
            }
            //其它我不知道如何逼近
            else {
                return rgb;
            }
        }
        //其它颜色本版本不处理
        else {
            return rgb;
        }
        // Each channel snaps to the nearest STANDARD_COLOR entry, with a tie going to the lower
        // entry. Values past the last entry become 255. The clamp keeps every channel at two hex
        // digits.
        String tempColorValue = "";
        for(int i = 0; i < newColor.length; i++) {
            // Example: 20 is 7 from 13 and 5 from 25, so it becomes 25; 244 becomes 242; 256
            // passes every comparison and becomes 255.
            for(int j = 1; j < STANDARD_COLOR.length; j++ ) {
                if( Math.abs( STANDARD_COLOR[j-1] - newColor[i] )
                        <= Math.abs ( STANDARD_COLOR[j] - newColor[i] ) ) {
                    newColor[i] = STANDARD_COLOR[j-1];
                    break;
                } else if( j == STANDARD_COLOR.length - 1 ){
                    newColor[i] = 255;
                }
            }
            if(newColor[i] > 255 ) {
                newColor[i] = 255;
            }
            else if (newColor[i] < 0) {
                newColor[i] = 0;
            }
            // The result is eight hex digits in alpha, red, green, blue order with no '#', so
            // three- or six-digit input comes back in eight-digit form.
            String hex = Integer.toHexString(newColor[i]);
            if (hex.length() < 2) {
                hex = '0' + hex;
            }
            tempColorValue += hex;
        }
        return tempColorValue.toUpperCase();
    }

    /**
     * Returns alpha, red, green and blue from bare hex digits. The six- and three-digit forms get
     * alpha 0xFF, and the short forms repeat each digit, so "F0A" gives 255, 255, 0, 170. Any
     * other length, including a value with a leading '#', returns null, and non-hex digits throw
     * NumberFormatException.
     */
    public static int[] getColorSpace(String color){
        int[] colorSpace = new int[4];
        if(color.length() == 8) {
            colorSpace[0] = Integer.valueOf(color.substring(0, 2),16);
            colorSpace[1] = Integer.valueOf(color.substring(2, 4),16);
            colorSpace[2] = Integer.valueOf(color.substring(4, 6),16);
            colorSpace[3] = Integer.valueOf(color.substring(6, 8),16);
        } else if(color.length() == 6) {
            colorSpace[0] = 0xFF;
            colorSpace[1] = Integer.valueOf(color.substring(0, 2),16);
            colorSpace[2] = Integer.valueOf(color.substring(2, 4),16);
            colorSpace[3] = Integer.valueOf(color.substring(4, 6),16);
        } else if(color.length() == 3) {
            colorSpace[0] = 0xFF;
            colorSpace[1] = covertRGB2RRGGBB(Integer.valueOf(color.substring(0, 1),16));
            colorSpace[2] = covertRGB2RRGGBB(Integer.valueOf(color.substring(1, 2),16));
            colorSpace[3] = covertRGB2RRGGBB(Integer.valueOf(color.substring(2, 3),16));
        } else if(color.length() == 4) {
            colorSpace[0] = covertRGB2RRGGBB(Integer.valueOf(color.substring(0, 1),16));
            colorSpace[1] = covertRGB2RRGGBB(Integer.valueOf(color.substring(1, 2),16));
            colorSpace[2] = covertRGB2RRGGBB(Integer.valueOf(color.substring(2, 3),16));
            colorSpace[3] = covertRGB2RRGGBB(Integer.valueOf(color.substring(3, 4),16));
        } else {
            return null;
        }
        return colorSpace;
    }
    /**
     * n*16+n repeats a hex digit, so 0xA becomes 0xAA (170).
     */
    private static final int covertRGB2RRGGBB(int rgb) {
        return rgb*16 + rgb;
    }
    /**
     * Splits entries by the name prefix that targets a nested framework subdirectory and writes
     * each group to that directory's theme.xml. The map holds only non-empty groups, keyed by
     * framework name or, for the remainder, by packageThemeDir itself. Null or empty input gives
     * an empty map.
     */
    public Map<String, List<XmlUtils.ColorInfo>> writePackageNameColorInfo(String packageThemeDir,
            List<XmlUtils.ColorInfo> colorInfos) throws IOException, XmlPullParserException{
        Map<String, List<XmlUtils.ColorInfo>> result = new HashMap<String, List<XmlUtils.ColorInfo>>();
        if((colorInfos == null) || (colorInfos.size() == 0)){
            return result;
        }
        List<XmlUtils.ColorInfo> frameworkHwextInfo = new ArrayList<XmlUtils.ColorInfo>();
        List<XmlUtils.ColorInfo> frameworkInfo = new ArrayList<XmlUtils.ColorInfo>();
        List<XmlUtils.ColorInfo> otherInfo = new ArrayList<XmlUtils.ColorInfo>() ;
        for(XmlUtils.ColorInfo info : colorInfos) {
            // The hwext prefix is tested first because "framework-res-hwext" also starts with
            // "framework-res". The substring drops the prefix plus one separator character, and
            // the shortened name is written back into the caller's entry. A name equal to the bare
            // prefix makes substring throw.
            String name = info.mAttrValues.trim();
            if(name.startsWith(FREAMEWORK_RES_HWEXT)){
                info.mAttrValues = name.substring(FREAMEWORK_RES_HWEXT.length() + 1);
                frameworkHwextInfo.add(info);
            } else if(name.startsWith(FREAMEWORK_RES)) {
                info.mAttrValues = name.substring(FREAMEWORK_RES.length() + 1);
                frameworkInfo.add(info);
            } else {
                otherInfo.add(info);
            }
        }
        if(frameworkHwextInfo.size() > 0) {
            String smallPackageThemeDir = packageThemeDir + File.separator + FREAMEWORK_RES_HWEXT;
            result.put(FREAMEWORK_RES_HWEXT, writeColorInfoToXml(smallPackageThemeDir, frameworkHwextInfo));
        }
        if(frameworkInfo.size() > 0) {
            String smallPackageThemeDir = packageThemeDir + File.separator + FREAMEWORK_RES;
            result.put(FREAMEWORK_RES, writeColorInfoToXml(smallPackageThemeDir, frameworkInfo));
        }
        if(otherInfo.size() > 0) {
            result.put(packageThemeDir, writeColorInfoToXml(packageThemeDir, otherInfo));
        }
        return result;
    }

    /**
     * Null or empty input returns an empty list without touching files. An existing theme.xml is
     * merged through XmlUtils.addItemToXml, whose returned list, possibly null, is what callers
     * count. Otherwise a new file holds exactly the given entries, and they are returned.
     */
    public List<XmlUtils.ColorInfo> writeColorInfoToXml(String packageThemeDir,
            List<XmlUtils.ColorInfo> colorInfos)
            throws IOException, XmlPullParserException{
        if((colorInfos == null)
                || (colorInfos.size() == 0)){
            return new ArrayList<XmlUtils.ColorInfo>();
        }
        File packageThemeDirFile = new File(packageThemeDir);
        if(!packageThemeDirFile.exists()){
            packageThemeDirFile.mkdirs();
        }
        String themeXmlPath = packageThemeDir + File.separator + "theme.xml";
        File themeXmlFile = new File(themeXmlPath);
        if(themeXmlFile.exists()){
            return XmlUtils.addItemToXml(colorInfos,themeXmlPath);
        }
        XmlUtils.writeToXml(colorInfos, themeXmlPath);
        return colorInfos;
    }

    /**
     * A null list marks the result failed and returns COVERT_EXCEPTION. An empty list returns 0
     * and adds no report text. Otherwise the entries are appended to the report and their count is
     * returned.
     */
    private int updateThemeResultStatus(CovertThemeResult result, String packageName, List<XmlUtils.ColorInfo> colorInfos) {
        if(colorInfos == null) {
            result.mUpdateStatus = COVERT_EXCEPTION;
            return  COVERT_EXCEPTION;
        }
        if(colorInfos.size() > 0) {
            String writeDatas = generateUpdateInfo(packageName, colorInfos);
            result.addUpdateDatas(writeDatas);
        }
        return colorInfos.size();
    }

    /**
     * Both lookups must find something, the map ids for this name and the entries of theme.xml;
     * otherwise null is returned.
     */
    public List<XmlUtils.ColorInfo> readNeedUpdateColorInfo(String packageThemeDir,
            String name)throws FileNotFoundException, XmlPullParserException{
        Map<String, ColorMapManager.MapColorInfo> needUpdateIds =
                ColorMapManager.getInstance().getPackageNameMapIds(name);
        if((needUpdateIds == null) || (needUpdateIds.size() == 0)){
            return null;
        }
        String xmlFilePath = packageThemeDir + File.separator + "theme.xml";
        List<XmlUtils.ColorInfo> themeColorInfos = XmlUtils.readerFromXml(xmlFilePath);
        if((themeColorInfos == null) || (themeColorInfos.size() == 0)){
            return null;
        }
        return parserNeedUpdateColorInfo(needUpdateIds, themeColorInfos);
    }
    /**
     * Each theme entry whose name is a mapped key spawns one entry per target name, carrying the
     * source value and the mapping's alpha. Example: "a" maps to x and y at alpha 0.5, and "b"
     * maps to x at alpha 1.0. Then x ends with b's value at alpha 1.0, and y keeps a's value.
     */
    public List<XmlUtils.ColorInfo> parserNeedUpdateColorInfo(Map<String, ColorMapManager.MapColorInfo> needUpdateIds,
            List<XmlUtils.ColorInfo> colorInfos){
        List<XmlUtils.ColorInfo> needUpdateInfos = new ArrayList<XmlUtils.ColorInfo>();
        for(XmlUtils.ColorInfo info: colorInfos){
            String attValue = info.mAttrValues;
            if (needUpdateIds.containsKey(attValue)) {
                ColorMapManager.MapColorInfo mapColorInfo = needUpdateIds.get(attValue);
                for(int iMapCount = 0 ; iMapCount < mapColorInfo.mColorNames.size() ; iMapCount++) {
                    boolean conflictInfo = false;
                    XmlUtils.ColorInfo readNewColorInfo = new XmlUtils.ColorInfo();
                    readNewColorInfo.mAttrValues = mapColorInfo.mColorNames.get(iMapCount); //更新颜色名字
                    readNewColorInfo.mElementValue = info.mElementValue; //更新颜色值
                    readNewColorInfo.mAlpha = mapColorInfo.mAlpha; //更新透明度
                    // Duplicate target names keep the larger alpha; with equal alpha the first one
                    // seen in theme.xml wins.
                    for (XmlUtils.ColorInfo curMapColorInfo : needUpdateInfos) {
                        if(curMapColorInfo.mAttrValues.equals(readNewColorInfo.mAttrValues)){
                            if(curMapColorInfo.mAlpha < readNewColorInfo.mAlpha) {
                                //已经存在配置的名字 采用最大值
                                curMapColorInfo.mAlpha = readNewColorInfo.mAlpha;
                                curMapColorInfo.mElementValue = readNewColorInfo.mElementValue;
                            }
                            Log.d(TAG,"Wran:readNewColorInfo " + attValue + " map to "
                                    + readNewColorInfo.mAttrValues + " conflict");
                            conflictInfo = true;
                            break;
                        }
                    }
                    if(!conflictInfo) {
                        needUpdateInfos.add(readNewColorInfo);
                    }
                }
            }
        }
        // Equivalent colors are computed only after merging, so each target's final alpha decides
        // its conversion.
        calcColorRGBandAlpha(needUpdateInfos);
        return needUpdateInfos;
    }

    /**
     * mkdirs returns false when the directory already exists, so a leftover "_dir" fails the
     * package before anything is unpacked.
     */
    public boolean unzipPackageTheme(String themeDir, String packageName, String unzipDirName) throws IOException {
        String packageZipPath = themeDir + File.separator + packageName;
        String tempPackageDir = themeDir + File.separator + unzipDirName;
        File tempPackageFile = new File(tempPackageDir);
        if(!tempPackageFile.mkdirs()){
            Log.e(TAG, "Error create unzip packageName failure packagename=" + tempPackageDir);
            return false;
        }
        Log.d(TAG, "covertPackageTheme Begin unzip package file: = " + packageName);
        ZipUtils.unZipFiles(packageZipPath,tempPackageDir);
        if(!FileUtils.deleteAll(packageZipPath)){
            Log.e(TAG, "Error delete zipFile failure" );
            return false;
        }
        return true;
    }

    /**
     * Writes back under the archive's original name and then removes the working directory. An
     * IOException from zipFiles propagates to the caller.
     */
    public boolean zipPackageTheme(String themeDir, String packageName, String unzipDirName) throws IOException {
        String packageZipPath = themeDir + File.separator + packageName;
        String tempPackageDir = themeDir + File.separator + unzipDirName;
        Log.d(TAG, "zipPackageTheme begin zipFiles ：" + tempPackageDir + " to " + packageZipPath);
        ZipUtils.zipFiles(tempPackageDir,packageZipPath);
        if(!FileUtils.deleteAll(tempPackageDir)){
            Log.e(TAG, "delete tempPackagePath failure ：" + tempPackageDir);
            return false;
        }
        return true;
    }
    /**
     * Builds the report block as the package name followed by one "name=value" line per entry, for
     * example "pkg\nx=FF000000". Null input returns null.
     */
    public String generateUpdateInfo(String packageName,List<XmlUtils.ColorInfo> colorInfos){
        if((packageName == null)||(colorInfos == null)){
            return null;
        }
        StringBuffer writeResultInfo = new StringBuffer();
        writeResultInfo.append(packageName);
        for(XmlUtils.ColorInfo info: colorInfos){
            writeResultInfo.append("\n");
            writeResultInfo.append(info.mAttrValues).append("=").append(info.mElementValue);
        }
        return writeResultInfo.toString();
    }
}
