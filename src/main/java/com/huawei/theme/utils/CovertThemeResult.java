/*
 * Holds the metadata of one theme package and turns it into one report row. parseThemeInfo opens
 * the zip, reads description.xml with an XML pull parser and copies the text of the known tags
 * into the fields. Callers fill the file name, update data, status and failure text directly or
 * through setters. covertToListData then emits twelve values in the same order as
 * ThemeResultHeader, so headers and rows line up column by column.
 */
package com.huawei.theme.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CovertThemeResult {
    /**
     * Local tag names looked up in description.xml. Matching is exact and case-sensitive, and
     * because the parser is namespace aware a prefixed tag still matches by its local part.
     */
    public final static String TITLE = "title", TITLE_CN = "title-cn", AUTHOR = "author",
            VERSION = "version", DESIGNER = "designer", SCREEN = "screen",
            FONT = "font",
    FONT_CN = "font-cn",
    BRIEFINFO = "briefinfo";

    public String mTitle;
    public String mCNTitle;
    public String mAuthor;
    public String mDesigner;
    public String mVersion;
    public String mNewVersion;
    public String mFont;
    public String mFontCN;
    public String mScreen;
    public String mBriefinfo;

    public String mThemeFileName;
    /**
     * Zero is reported as No and any other value as Yes.
     */
    public int mBigTheme = 0;
    /**
     * Starts empty rather than null so addUpdateDatas can append without a null check.
     */
    public String mUpdateDatas = "";
    public int mUpdateStatus = 0;
    public String mFailureDes;

    /**
     * Each header's index must match the position of its value in covertToListData, so adding a
     * column means changing both places.
     */
    public static String[] ThemeResultHeader = {
        "Title",
        "CNTitle",
        "Author",
        "Designer",
        "Version",
        "NewVersion",
        "Font",
        "ThemeFile",
        "Big Theme",
        "UpdateData",
        "UpdateStatus",
        "FailureDes"
    };
    
    /**
     * Each call adds its text plus a newline, so calls with "a" then "b" leave "a\nb\n".
     */
    public void addUpdateDatas(String updateData) {
        mUpdateDatas += updateData;
        mUpdateDatas += "\n";
    }

    /**
     * mScreen, mFontCN and mBriefinfo are parsed but are not part of the row, and fields never set
     * are added as null.
     */
    public List<String> covertToListData() {
        List<String> data = new ArrayList<String>();
        data.add(mTitle);
        data.add(mCNTitle);
        data.add(mAuthor);
        data.add(mDesigner);
        data.add(mVersion);
        data.add(mNewVersion);
        data.add(mFont);
        data.add(mThemeFileName);
        data.add(mBigTheme == 0 ? "No" : "Yes");
        data.add(mUpdateDatas);
        data.add(String.valueOf(mUpdateStatus));
        data.add(mFailureDes);
        return data;
    }

    /**
     * Every exception is caught and printed rather than passed to the caller. Fields assigned
     * before a failure keep their new values, and the rest keep whatever they held.
     */
    public void parseThemeInfo(String zipFileName) {
        InputStream is = null;
        ZipFile zipFile = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser pullParser = factory.newPullParser();

            // A null name returns at once, and the finally block then has nothing to close.
            if (null != zipFileName) {
                zipFile = new ZipFile(zipFileName);
                is = null;
                // Only the entry named description.xml at the archive root is read, and the stream
                // stays null when that entry is absent.
                ZipEntry zipEntry = zipFile.getEntry("description.xml");
                if (null != zipEntry) {
                    is = zipFile.getInputStream(zipEntry);
                }

            } else {
                return;
            }

            // 设置输入流 并指明编码方式
            pullParser.setInput(is, "utf-8");

            int eventType = pullParser.getEventType();
            // localName holds the most recent start tag and is cleared on every end tag, so
            // whitespace after a closing tag is not assigned to any field.
            String localName = null;
            String text;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        localName = pullParser.getName();
                        break;
                    case XmlPullParser.END_TAG:
                        localName = null;
                        break;
                    case XmlPullParser.TEXT:
                        text = pullParser.getText();
                        // Text is kept only while a start tag is open. In <title>Blue</title>,
                        // "Blue" arrives while localName is title and goes to mTitle. Text inside
                        // a parent element is ignored unless the parent's name is one of the
                        // constants.
                        if (localName != null) {
                            if (TITLE.equals(localName)) {
                                mTitle = text;
                            } else if (TITLE_CN.equals(localName)) {
                                mCNTitle = text;
                            } else if (AUTHOR.equals(localName)) {
                                mAuthor = text;
                            } else if (VERSION.equals(localName)) {
                                mVersion = text;
                            } else if (DESIGNER.equals(localName)) {
                                mDesigner = text;
                            } else if (SCREEN.equals(localName)) {
                                mScreen = text;
                            } else if (FONT.equals(localName)) {
                                mFont = text;
                            } else if (FONT_CN.equals(localName)) {
                                mFontCN = text;
                            } else if (BRIEFINFO.equals(localName)) {
                                mBriefinfo = text;
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setThemeFileName(String name) {
        mThemeFileName = name;
    }

    public CovertThemeResult() {

    }

    /**
     * Parses at once, so the fields are filled when construction returns.
     */
    public CovertThemeResult(String zipFileName) {
        parseThemeInfo(zipFileName);
    }

    public CovertThemeResult(String title, String cnTitle, String author, String designer,
            String version, String font) {

        mTitle = title;
        mCNTitle = cnTitle;
        mAuthor = author;
        mDesigner = designer;
        mVersion = version;
        mFont = font;
    }
}
