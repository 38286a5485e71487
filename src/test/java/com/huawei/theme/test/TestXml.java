/*
 * Tests XmlUtils' color and version XML handling against fixture files under the working
 * directory's test folder. Most tests copy a fixture to a scratch name first, deleting any copy
 * left from an earlier run, because the XmlUtils calls rewrite that file in place. Each test then
 * reads the file back from disk, so the checks cover what was written rather than the in-memory
 * lists. The helpers find and countNamed look up parsed entries by mAttrValues, and readXmlItem
 * pull-parses a file for the text of one element.
 */
package com.huawei.theme.test;

import com.huawei.theme.utils.FileUtils;
import com.huawei.theme.utils.XmlUtils;
import com.huawei.theme.utils.XmlUtils.ColorInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class TestXml {
    /**
     * 增加新的元素
     */
    @Test
    public void testAddNewItem() {
        // The separator is added only when it is missing, so "/a/b" and "/a/b/" both give
        // "/a/b/test/".
        String dir = System.getProperty("user.dir");
        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        dir += "test" + File.separator;
        // A copy left from an earlier run would already hold the added names, and the size checks
        // below would fail against it.
        File dst = new File(dir + "theme" + "1.xml");
        if (dst.exists()) {
            dst.delete();
        }
        
        // The test works on a copy because addItemToXml rewrites its target file, and the other
        // tests rely on theme.xml still holding its three entries.
        FileUtils.copyFile(dir + "theme.xml", dir + "theme" + "1.xml");
        
        List<ColorInfo> changedColorIfnos = new ArrayList<ColorInfo>();
        // test new value
        ColorInfo newColorInfo = new ColorInfo();
        newColorInfo.mAttrValues = "emui_accent";
        newColorInfo.mElementValue = "FF00ACC1";
        changedColorIfnos.add(newColorInfo);
        
        // test old value
        ColorInfo oldColorInfo = new ColorInfo();
        oldColorInfo.mAttrValues = "emui_text_dark";
        oldColorInfo.mElementValue = "FF191919";
        changedColorIfnos.add(oldColorInfo);
        
        // one more old value
        oldColorInfo = new ColorInfo();
        oldColorInfo.mAttrValues = "emui_text_dark_test";
        oldColorInfo.mElementValue = "FF191919";
        changedColorIfnos.add(oldColorInfo);
        
        List<ColorInfo> added = null;
        List<ColorInfo> colorInfos = null;
        try {
            colorInfos = XmlUtils.readerFromXml(dir + "theme" + "1.xml");
            // This is a precondition check: the fresh copy starts with three entries, which the
            // later counts build on.
            Assert.assertEquals(3, colorInfos.size());
            // The returned list holds only the entries that were actually appended, in input
            // order, as the index checks below rely on.
            added = XmlUtils.addItemToXml(changedColorIfnos, dir + "theme" + "1.xml");
            // The file is read again so the checks see what was written to disk.
            colorInfos = XmlUtils.readerFromXml(dir + "theme" + "1.xml");
        } catch (IOException | XmlPullParserException e) {
            Assert.fail(e.toString());
        }
        // Only the two new names are added; emui_text_dark is already there and stays once.
        Assert.assertEquals(2, added.size());
        Assert.assertEquals("emui_accent", added.get(0).mAttrValues);
        Assert.assertEquals("emui_text_dark_test", added.get(1).mAttrValues);
        // The copy had 3 entries and 2 were added, giving 5.
        Assert.assertEquals(5, colorInfos.size());
        Assert.assertEquals("FF00ACC1", find(colorInfos, "emui_accent").mElementValue);
        Assert.assertEquals("FF191919", find(colorInfos, "emui_text_dark_test").mElementValue);
        Assert.assertEquals(1, countNamed(colorInfos, "emui_text_dark"));
    }
    
    @Test
    public void testAddRepeatItem() {
        String dir = System.getProperty("user.dir");
        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        dir += "test" + File.separator;
        
        File dst = new File(dir + "theme" + "2.xml");
        if (dst.exists()) {
            dst.delete();
        }
        
        FileUtils.copyFile(dir + "theme.xml", dir + "theme" + "2.xml");
        
        List<ColorInfo> changedColorIfnos = new ArrayList<ColorInfo>();
        
        // test old value
        ColorInfo oldColorInfo = new ColorInfo();
        oldColorInfo.mAttrValues = "accent_on_dark_emui";
        oldColorInfo.mElementValue = "FF00ACC1";
        changedColorIfnos.add(oldColorInfo);
        
        // one more old value
        oldColorInfo = new ColorInfo();
        oldColorInfo.mAttrValues = "emui_text_dark";
        oldColorInfo.mElementValue = "ff00aeff";
        changedColorIfnos.add(oldColorInfo);
        
        // one more old value
        oldColorInfo = new ColorInfo();
        oldColorInfo.mAttrValues = "accent_emui";
        oldColorInfo.mElementValue = "FF00ACC1";
        changedColorIfnos.add(oldColorInfo);
        
        List<ColorInfo> added = null;
        List<ColorInfo> colorInfos = null;
        try {
            // Same setup as the test above, but every name is one that theme.xml already holds.
            colorInfos = XmlUtils.readerFromXml(dir + "theme" + "2.xml");
            Assert.assertEquals(3, colorInfos.size());
            added = XmlUtils.addItemToXml(changedColorIfnos, dir + "theme" + "2.xml");
            colorInfos = XmlUtils.readerFromXml(dir + "theme" + "2.xml");
        } catch (IOException | XmlPullParserException e) {
            Assert.fail(e.toString());
        }
        // All three names already exist, so nothing is added and each stays once.
        Assert.assertTrue(added.isEmpty());
        Assert.assertEquals(3, colorInfos.size());
        for (ColorInfo colorInfo : changedColorIfnos) {
            Assert.assertEquals(1, countNamed(colorInfos, colorInfo.mAttrValues));
        }
    }

    /**
     * The name is the receiver of equals, so an entry with a null mAttrValues counts as a miss
     * rather than throwing; the name itself must not be null.
     */
    private static int countNamed(List<ColorInfo> list, String name) {
        int count = 0;
        for (ColorInfo colorInfo : list) {
            count += name.equals(colorInfo.mAttrValues) ? 1 : 0;
        }
        return count;
    }

    /**
     * Returns the first match. A missing name ends the test with an AssertionError that carries
     * the name, rather than a NullPointerException when the caller reads mElementValue.
     */
    static ColorInfo find(List<ColorInfo> list, String name) {
        for (ColorInfo colorInfo : list) {
            if (name.equals(colorInfo.mAttrValues)) {
                return colorInfo;
            }
        }
        throw new AssertionError(name + " missing");
    }
    
    /**
     * An empty color element has no value, and the elements after it are still read.
     */
    @Test
    public void testReadEmptyItem() throws Exception {
        // A temp file keeps this test free of the fixture folder.
        File file = File.createTempFile("empty", ".xml");
        Files.write(file.toPath(), "<resources>\n<color name=\"a\"/>\n<color name=\"b\">#FF000000</color>\n</resources>\n".getBytes("utf-8"));
        List<ColorInfo> list = XmlUtils.readerFromXml(file.getAbsolutePath());
        Assert.assertEquals(2, list.size());
        Assert.assertNull(find(list, "a").mElementValue);
        // The reader drops the leading '#', so "#FF000000" comes back as "FF000000".
        Assert.assertEquals("FF000000", find(list, "b").mElementValue);
    }

    /**
     * 修改version 类型
     */
    @Test
    public void testModifVersionItem() {
        String dir = System.getProperty("user.dir");

        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        dir += "test" + File.separator;
        // A ".test" suffix gives a scratch copy, because modifyThemeVersion rewrites the file it
        // is given.
        String fakeName = "description.xml" + ".test";
        File file = new File(dir + fakeName);
        if (file.exists()) {
            file.delete();
        }
        
        FileUtils.copyFile(dir + "description.xml", dir + fakeName);
        String version = null;
        try {
            XmlUtils.modifyThemeVersion(file.getAbsolutePath());
            version = readXmlItem("version",file.getAbsolutePath());
        } catch (IOException | XmlPullParserException e) {
            Assert.fail(e.toString());
        }
        // split takes a regex, so the dot is escaped: "1.0.100" splits into "1", "0" and "100".
        String vs[] = version.split("\\.");
        // "1" is padded to three parts, with 100 as the last one.
        Assert.assertEquals("1.0.100", version);
        Assert.assertEquals(3, vs.length);
        
        fakeName = "description1.xml" + ".test";
        file = new File(dir + fakeName);
        if (file.exists()) {
            file.delete();
        }
        
        FileUtils.copyFile(dir + "description1.xml", dir + fakeName);
        try {
            XmlUtils.modifyThemeVersion(file.getAbsolutePath());
            version = readXmlItem("version",file.getAbsolutePath());
        } catch (IOException | XmlPullParserException e) {
            Assert.fail(e.toString());
        }
        vs= version.split("\\.");
        Assert.assertEquals("1.2.100", version);
        Assert.assertEquals(3, vs.length);
        
        fakeName = "description2.xml" + ".test";
        file = new File(dir + fakeName);
        if (file.exists()) {
            file.delete();
        }
        
        FileUtils.copyFile(dir + "description2.xml", dir + fakeName);

        try {
            XmlUtils.modifyThemeVersion(file.getAbsolutePath());
            version = readXmlItem("version",file.getAbsolutePath());
        } catch (IOException | XmlPullParserException e) {
            Assert.fail(e.toString());
        }
        vs= version.split("\\.");
        // A third part under 100 is raised to 100.
        Assert.assertEquals("1.2.100", version);
        Assert.assertEquals(3, vs.length);
        
    }
    
    /**
     * Returns the text of the first element named name that directly holds text, or null when the
     * file is missing or no such element is found.
     */
    private String readXmlItem(String name, String path) throws IOException, XmlPullParserException {
        if (!new File(path).exists()) {
            return null;
        }
        FileInputStream fileIn = new FileInputStream(path);
        BufferedInputStream in = new BufferedInputStream(fileIn);
        
        String value = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // A null encoding leaves the parser to detect the encoding from the input.
            parser.setInput(in, null);
            // The depth is taken before the first event, at the document's outer level.
            int depth = parser.getDepth();
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT
                        || (parser.getDepth() <= depth && eventType == XmlPullParser.END_TAG)) {
                    break;
                }
                // a matching tag without text keeps the search going
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals(name)
                        && parser.next() == XmlPullParser.TEXT) {
                    value = parser.getText();
                    break;
                }
            }

        } finally {
            // Close failures are swallowed so they cannot replace the parsed value or an exception
            // thrown while parsing.
            try {
                in.close();
                fileIn.close();
            } catch (IOException e) {
            }
        }
        return value;
    }
    
    /**
     * 将读取到的元素重新写入到xml文档中
     * 
     */
    @Test
    public void testWriteItem() {
        String dir = System.getProperty("user.dir");

        if (!dir.endsWith(File.separator)) {
            dir += File.separator;
        }
        dir += "test" + File.separator; 
        List<ColorInfo> allColorInfos = null;
        try {  
            // The fixture is read directly here, since this test only reads it and writes to a
            // separate file.
            allColorInfos = XmlUtils.readerFromXml(dir + "theme.xml");
        } catch (IOException | XmlPullParserException e) {
            Assert.fail(e.toString());
        }

        // The output file is deleted first so the read-back below sees only what writeToXml
        // produces.
        File dst = new File(dir+"theme" + "0.xml");
        if (dst.exists()) {
            dst.delete();
        }
        
        try {
            XmlUtils.writeToXml(allColorInfos, dir+"theme" + "0.xml");
            List<ColorInfo> testAllColorInfos = XmlUtils.readerFromXml(dir+"theme" + "0.xml");
            // Only the entry count is compared; names and values are not checked here.
            Assert.assertEquals(allColorInfos.size(), testAllColorInfos.size());
        } catch (IOException e) {
            Assert.fail(e.toString());
        } catch (XmlPullParserException e) {
            Assert.fail(e.toString());
        }
    }
}
