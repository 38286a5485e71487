/*
 * Reads, writes and edits color resource XML files, and rewrites version numbers in theme
 * description files. readerFromXml pulls color and drawable elements into ColorInfo objects.
 * addItemToXml uses that list to skip names already present and splices new lines in before the
 * closing root tag. writeToXml and writeToXmlOld write a whole list as a new file. The two
 * in-place editors, addItemToXml and modifyThemeVersion, copy the file line by line into a sibling
 * .tmp file, delete the original and rename the copy over it.
 */
package com.huawei.theme.utils;

import java.io.BufferedInputStream;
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
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {
    /**
     * One color or drawable entry. mAttrValues holds the value of its first attribute, the
     * resource name, and mElementValue holds the color text without its '#'.
     */
    public static class ColorInfo {
        public String mElementValue;// 元素值

        public String mElementName = "color";// 元素名称，默认为color，还可以为drawable

        public String mAttrNames = "name"; // 元素属性名

        public float mAlpha = 1;

        public String mAttrValues; // 元素属性取值

        public ColorInfo() {

        }

        /**
         * Two entries are equal when their name values match, whatever their colors, which is what
         * lets addItemToTail skip names already in the file. With a null name, only the same
         * object is equal.
         */
        @Override
        public boolean equals(Object o) {
            if (null == o || !(o instanceof ColorInfo)) {
                return false;
            }
            if (null == mAttrValues) {
                return super.equals(o);

            } else {
                return mAttrValues.equals(((ColorInfo)o).mAttrValues);
            }
        }

        /**
         * Kept in step with equals so that entries hash by name.
         */
        @Override
        public int hashCode() {
            if (null == mAttrValues) {
                return super.hashCode();
            }
            return mAttrValues.hashCode();
        }

        /**
         * Copies the attribute name, the name value and the color, while mElementName and mAlpha
         * keep their defaults.
         */
        public ColorInfo(ColorInfo colorInfo) {
            mAttrNames = colorInfo.mAttrNames;
            mAttrValues = colorInfo.mAttrValues;
            mElementValue = colorInfo.mElementValue;
        }
    }

    /**
     * 将从xml文件中读取的颜色值写入list，并返回list对象。
     * 
     * @param parser 指定文件的解析器
     * @return COLOR 颜色组成的list
     */
    private static List<ColorInfo> inflateColorInfoList(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        List<ColorInfo> colorList = new ArrayList<ColorInfo>();
        // The depth at entry sets where the loop stops: at END_DOCUMENT, or at an end tag no
        // deeper than the start. On a fresh parser the depth is 0 and every end tag is deeper, so
        // the whole document is scanned.
        int level = parser.getDepth();
        while (true) {
            int event = parser.next();

            if (event == XmlPullParser.END_DOCUMENT) {
                break;
            } else if (parser.getDepth() <= level && event == XmlPullParser.END_TAG) {
                break;
            } else if (event != XmlPullParser.START_TAG) {
                continue;
            }

            String tag = parser.getName();

            // Matches color and drawable elements at any depth. Only the first attribute is read,
            // so the name must come first.
            if (tag.equals("color") || tag.equals("drawable")) {
                ColorInfo newColor = new ColorInfo();
                newColor.mElementName = tag.trim();
                newColor.mAttrNames = parser.getAttributeName(0).trim();
                newColor.mAttrValues = parser.getAttributeValue(0).trim();

                String colorSource = null;
                // The value comes from the event right after the start tag, so a nested tag or an
                // empty element leaves it null.
                event = parser.next();
                if (event == XmlPullParser.TEXT) {
                    colorSource = parser.getText();
                }
                // The leading '#' is stripped, so "#FF0000" is stored as "FF0000". A value without
                // '#', or an empty element, leaves mElementValue null.
                if (colorSource != null && colorSource.startsWith("#")) {
                    newColor.mElementValue = colorSource.substring(1);
                }
                colorList.add(newColor);
            }
        }
        return colorList;
    }

    /**
     * 读取指定xml文件中的颜色列表，文件不存在时返回空列表
     * 
     * @param filePath 文件名
     * @return 颜色组成的list
     * @throws FileNotFoundException
     * @throws XmlPullParserException
     */
    public static List<ColorInfo> readerFromXml(String filePath) throws FileNotFoundException,
            XmlPullParserException {
        File colorConfig = new File(filePath);
        ArrayList<ColorInfo> colorList = new ArrayList<ColorInfo>();
        // A missing file is not an error here, and an empty list is returned.
        if (!colorConfig.exists()) {
            return colorList;
        }

        FileInputStream fis = new FileInputStream(filePath);
        BufferedInputStream ins = new BufferedInputStream(fis);
        try {
            XmlPullParserFactory pullFactory;
            pullFactory = XmlPullParserFactory.newInstance();

            XmlPullParser parser = pullFactory.newPullParser();
            // A null encoding lets the parser detect it from the document.
            parser.setInput(ins, null);
            // The cast holds because inflateColorInfoList builds an ArrayList.
            colorList = (ArrayList<ColorInfo>)inflateColorInfoList(parser);

        } catch (IOException e) {
            // IOException is not in the throws clause, so sneakyThrow rethrows it unchecked and
            // callers still receive the original IOException object.
            throw XmlUtils.<RuntimeException>sneakyThrow(e);
        } finally {
            try {
                ins.close();
                fis.close();

            } catch (IOException e) {
            }
        }
        return colorList;
    }

    /**
     * Builds one indented line. mElementValue must be non-null and gets a '#' prefix if it lacks
     * one, and the tag is always color, even for a drawable entry. For example, name "accent" with
     * value "FF8800" gives <color name="accent">#FF8800</color> after four spaces.
     */
    private static String composeItemLine(ColorInfo colorInfo) {
        String colorValue = colorInfo.mElementValue;
        if (!colorValue.startsWith("#")) {
            colorValue = "#" + colorValue;
        }

        StringBuffer strBuffer = new StringBuffer("    <color name=\"");
        strBuffer
                .append(colorInfo.mAttrValues)
                .append("\">")
                .append(colorValue)
                .append("</color>");
        return strBuffer.toString();
    }

    /**
     * 增加指定的list元素到当前指定的xml文件中
     * 
     * @param srcList 需要增加的list
     * @param targetFile 文件名
     */
    public static List<ColorInfo> addItemToXml(List<ColorInfo> srcList, String targetFile)
            throws IOException, XmlPullParserException {
        // Existing entries are read first so addItemToTail can skip names already in the file.
        List<ColorInfo> srcListData = readerFromXml(targetFile);
        List<ColorInfo> ret = null;

        // The .tmp file sits beside the target so the later rename stays within one directory.
        String tempOutFile = targetFile + ".tmp";
        try {
            FileInputStream fis = new FileInputStream(new File(targetFile));
            InputStreamReader isr = new InputStreamReader(fis, "utf-8");
            BufferedReader bufReader = new BufferedReader(isr);

            FileOutputStream fos = new FileOutputStream(new File(tempOutFile));
            OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
            BufferedWriter bufWriter = new BufferedWriter(osw);

            String line;
            while ((line = bufReader.readLine()) != null) {
                // New lines go just before the line holding the closing root tag, which is copied
                // after them. If several lines match, the items are written again before each one
                // and ret keeps the last batch.
                if (line.trim().contains("</resources>") || line.trim().contains("</hwthemes>")) {
                    bufWriter.append('\n');
                    ret = addItemToTail(bufWriter, srcListData, srcList);
                }
                bufWriter.append(line).append('\n');
            }
            bufReader.close();
            bufWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // The method returns null, leaving the original in place, when either file cannot be
        // opened. Otherwise the original is deleted before the rename, and null is returned if the
        // rename fails or if no closing tag line was found.
        FileUtils.deleteAll(targetFile);
        File renameFile = new File(targetFile);
        File newFile = new File(tempOutFile);
        ret = newFile.renameTo(renameFile) ? ret : null;
        return ret;
    }

    /**
     * 将addList中不在srcListData内的元素写入bufWriter
     * 
     * @return 实际写入的元素
     * @throws IOException
     */
    private static List<ColorInfo> addItemToTail(BufferedWriter bufWriter,
            List<ColorInfo> srcListData, List<ColorInfo> addList) throws IOException {
        List<ColorInfo> ret = new ArrayList<ColorInfo>();
        // Only the file's existing entries are checked, so two items with the same name in addList
        // are both written. The returned list holds exactly what was written.
        for (ColorInfo colorInfo : addList) {
            if (!srcListData.contains(colorInfo)) {
                ret.add(colorInfo);
                bufWriter.append(composeItemLine(colorInfo)).append('\n');
            }
        }
        return ret;
    }

    /**
     * 将list内的元素写入xml
     * 
     * @param list list
     * @param outFileName 写入xml的文件名
     */
    public static List<ColorInfo> writeToXml(List<ColorInfo> list, String outFileName) {
        // Overwrites outFileName with a new document. An IOException is printed and swallowed, and
        // the input list is returned either way, so the return value does not signal success.
        try {
            FileOutputStream fos = new FileOutputStream(outFileName);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "utf-8");
            BufferedWriter bufWriter = new BufferedWriter(osw);

            bufWriter.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            bufWriter.append('\n').append("<resources>").append('\n');
            for (ColorInfo colorInfo : list) {
                bufWriter.append(composeItemLine(colorInfo)).append('\n');
            }
            bufWriter.append("</resources>").append('\n');
            bufWriter.close();
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Gives the same shape as writeToXml but goes through XmlSerializer, which escapes attribute
     * and text values. Each entry keeps its own attribute name, the element is always color, a '#'
     * is added if missing, and exceptions go to the caller.
     */
    public static List<ColorInfo> writeToXmlOld(List<ColorInfo> list, String file)
            throws IOException, XmlPullParserException {
        File cf = new File(file);

        FileOutputStream fos = new FileOutputStream(cf);
        XmlSerializer serializer = XmlPullParserFactory.newInstance().newSerializer();
        serializer.setOutput(fos, "utf-8");
        // The second argument writes standalone="yes" into the declaration.
        serializer.startDocument("UTF-8", true);

        serializer.startTag(null, "resources");
        for (ColorInfo colorInfo : list) {
            serializer.startTag(null, "color");
            serializer.attribute(null, colorInfo.mAttrNames, colorInfo.mAttrValues);
            String colorValue = colorInfo.mElementValue;
            if (!colorValue.startsWith("#")) {
                colorValue = "#" + colorValue;
            }
            serializer.text(colorValue);
            serializer.endTag(null, "color");
        }
        serializer.endTag(null, "resources");

        serializer.endDocument();
        // Flushes before closing the stream so buffered output reaches the file.
        serializer.flush();
        fos.close();
        return list;
    }

    /**
     * 将文件中的版本号补齐为三段，且第三段不小于100
     * 
     * @param filePathName 文件名
     * @return 成功返回1，否则返回-1
     * @throws IOException
     */
    public static int modifyThemeVersion(String filePathName)
            throws IOException {

        InputStreamReader fis = null;
        BufferedReader bufReader = null;

        String tempOutFile = filePathName + ".tmp";
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        BufferedWriter bufWriter = null;
        int ret = -1;
        try {
            // Both sides use UTF-8 so non-ASCII text passes through unchanged.
            fis = new InputStreamReader(new FileInputStream(new File(filePathName)), "utf-8");
            bufReader = new BufferedReader(fis);

            fos = new FileOutputStream(new File(tempOutFile));
            osw = new OutputStreamWriter(fos, "utf-8");
            bufWriter = new BufferedWriter(osw);

            String line;
            while ((line = bufReader.readLine()) != null) {
                // Every line is copied through checkUpdateVersion. readLine drops line endings, so
                // each line is written back with '\n'.
                bufWriter.append(checkUpdateVersion(line)).append('\n');
            }

        } catch (FileNotFoundException e) {
            // The original stays when either file cannot be opened
            e.printStackTrace();
            return -1;
        } finally {
            // The writer is closed here, before the rename below, so its buffer is flushed into
            // the .tmp file.
            try {
                if (bufReader != null) {
                    bufReader.close();
                }

                if (bufWriter != null) {
                    bufWriter.close();
                }

                if (fis != null) {
                    fis.close();
                }
                if (osw != null) {
                    osw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // The original is removed before the rename, and 1 means the rename succeeded.
        FileUtils.deleteAll(filePathName);
        File renameFile = new File(filePathName);
        File newFile = new File(tempOutFile);
        ret = newFile.renameTo(renameFile) ? 1 : -1;
        return ret;
    }

    /**
     * @param updateData 一行文本
     * @return 补齐<version>标签内版本号后的文本
     */
    private static String checkUpdateVersion(String updateData) {
        String updateDes = updateData;
        String versionLabel = "<version>";
        String versionLabelEnd = "</version>";
        // Only the first <version> pair on the line is handled.
        int versionIndex = updateData.indexOf(versionLabel);
        int versionEndIndex = updateData.indexOf(versionLabelEnd);
        // "<version>" must come before "</version>" on the same line.
        if (versionIndex >= 0 && versionIndex < versionEndIndex) {
            versionIndex += versionLabel.length();
            String versionNum = updateData.substring(versionIndex, versionEndIndex);
            String[] numArr = versionNum.split("\\.");
            if (numArr.length == 1) {
                versionNum = numArr[0] + ".0.100";
            } else if (numArr.length == 2) {
                versionNum = numArr[0] + "." + numArr[1] + ".100";
            } else if (numArr.length > 2) {
                // A non-numeric third part throws NumberFormatException, which modifyThemeVersion
                // does not catch.
                if (Integer.valueOf(numArr[2]) < 100) {
                    numArr[2] = "100";
                }
                versionNum = numArr[0] + "." + numArr[1] + "." + numArr[2];
            }
            // versionIndex now points just past "<version>", so the prefix keeps the opening tag
            // and the suffix starts at "</version>".
            String sub = updateData.substring(0, versionIndex);
            sub += versionNum;
            updateDes = sub + updateData.substring(versionEndIndex);
        }
        return updateDes;
    }

    // 不声明即抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
