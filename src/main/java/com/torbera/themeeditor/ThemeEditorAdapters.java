/*
 * Supplies the Android adapters behind the theme editor's galleries, section grids, spinners,
 * color lists and magazine list, each building its rows on demand in getView. The data comes from
 * theme folders on disk, image entries in the shared zip ThemeResources.expansionFile and its
 * assetIndex lists, color tables, installed launcher apps and icon packs, and magazine catalogs.
 * Many spinner adapters reserve positions 0 and 1 for text rows (current item and stock), shift
 * data indexes by two and return null from getItem there, so callers must map positions back with
 * the same offset. Several adapters read shared static state in ThemeResources, which must be
 * loaded before their views are requested. Adapters that mix text rows with inflated image rows
 * check a recycled view's type before reusing it, because both kinds can come back through the
 * same recycler.
 */
package com.torbera.themeeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.lucasr.twowayview.TwoWayView;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Serves only as a namespace for the nested adapter classes and the static fields that hold shared
 * instances of them; none of those static fields is assigned inside this class, so each stays null
 * until other code in the package sets it.
 */
class ThemeEditorAdapters {

    /**
     * Lists the themes that exist both as a theme file (in the system themes folder or the user
     * themes folder) and as an unpacked folder of the same name under the editor's Themes
     * directory. The three lists themeFiles, themeTitles and themePreviews are filled in step by
     * the constructor, so one position indexes all three and getItem returns the theme file
     * itself.
     */
    static class ThemeGalleryAdapter extends BaseAdapter {

        /**
         * Theme files in display order; its size is the row count, and the other two lists hold
         * exactly one element per file at the same index.
         */
        private List<File> themeFiles = new ArrayList<File>();
        /**
         * Package-visible so other code can read a theme's title by the same position used with
         * getItem; nothing in this class changes it after construction.
         */
        List<String> themeTitles = new ArrayList<String>();
        /**
         * Preview image per theme, or null where the unpacked folder has no file accepted by
         * PreviewFileFilter; null makes getView clear the image.
         */
        private List<File> themePreviews = new ArrayList<File>();
        private Context context;

        /**
         * Builds the whole list once, synchronously on the calling thread, with directory listings
         * and an XML parse per matched theme; nothing in this class adds to or removes from the
         * lists afterward, so a fresh adapter is needed to see new themes.
         */
        ThemeGalleryAdapter(Context c) {
            context = c;

            // The user themes folder is located through ThemeResources; only its listing is used
            // here.
            File userThemeFolder = ThemeResources.getUserThemesDir(c);

            // A relative path, which File resolves against the process's working directory rather
            // than against any app folder.
            File systemThemeFolder = new File("system/themes");

            // listFiles returns null when the folder is missing or cannot be read, which the
            // empty-array fallback below turns into "no system themes".
            File[] systemThemeFiles = systemThemeFolder.listFiles(new SystemThemeFilter(this));

            if (systemThemeFiles == null) {
                systemThemeFiles = new File[0];
            }
            // Any exception from the comparator is swallowed, leaving the array in whatever order
            // listFiles produced, so the gallery still builds even if sorting fails.
            try {
                Arrays.sort(systemThemeFiles, new SystemThemeComparator(this));
            } catch (Exception ex) {

            }

            int systemLength = systemThemeFiles.length;

            // The sorted system files are handed to UserThemeFilter, so which user files are kept
            // can depend on what the system folder contains.
            File[] userThemeFiles = userThemeFolder.listFiles(new UserThemeFilter(this, systemThemeFiles));

            if (userThemeFiles == null) {
                userThemeFiles = new File[0];
            }
            try {
                Arrays.sort(userThemeFiles, new UserThemeComparator(this));
            } catch (Exception ex) {

            }
            int userLength = userThemeFiles.length;

            // System themes come first and user themes after them, each block in its own sorted
            // order; e.g. 3 system files and 2 user files fill slots 0-2 and 3-4 of this array
            // before the folder match below drops any.
            File[] allThemeFiles = new File[systemLength + userLength];

            System.arraycopy(systemThemeFiles, 0, allThemeFiles, 0, systemLength);
            System.arraycopy(userThemeFiles, 0, allThemeFiles, systemLength, userLength);

            // Sets the shared ThemeResources.editorDir and themesDir as a side effect, so building
            // this adapter also fixes those paths for every other reader: a hidden folder on
            // external storage and its Themes subfolder.
            ThemeResources.editorDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ".EMUIEditor");
            ThemeResources.themesDir = new File(ThemeResources.editorDir, "Themes");
            File themesFolder = ThemeResources.themesDir;

            // A missing Themes folder is passed to BitmapUtils.resetDirectory; the exists() checks
            // that follow decide whether anything is listed, so a folder that still does not exist
            // just gives an empty gallery.
            if (!themesFolder.exists()) {
                BitmapUtils.resetDirectory(themesFolder);
            }

            File[] folderList = null;

            // An empty Themes folder skips the filtered listing, leaving folderList null, which
            // the fallback below turns into an empty array and therefore an empty gallery.
            if (themesFolder != null && themesFolder.exists() && themesFolder.listFiles().length > 0) {
                folderList = themesFolder.listFiles(new ThemeFolderFilter(this));
            }

            if (folderList == null) {
                folderList = new File[0];
            }

            // Only themes that also have an unpacked folder are listed
            for (File file : allThemeFiles) {
                // Names are compared exactly, extension included, so a file named blue.zip pairs
                // only with a folder also named blue.zip; the break after a match means each theme
                // file is added at most once.
                for (File folder : folderList) {
                    if (file.getName().equals(folder.getName())) {
                        themeFiles.add(file);
                        // The first file PreviewFileFilter accepts becomes the preview; an empty
                        // result stores null so themePreviews stays the same length as themeFiles.
                        File[] previewFile = folder.listFiles(new PreviewFileFilter(this));
                        themePreviews.add(previewFile.length > 0 ? previewFile[0] : null);
                        // Default title is the file name with its extension removed, kept whenever
                        // description.xml is missing, unreadable or has no title element.
                        String title = BitmapUtils.stripExtension(file.getName());
                        try {
                            // Any failure while opening or parsing description.xml lands in the
                            // catch below and leaves the default title in place.
                            File descriptionFile = new File(folder, "description.xml");
                            FileInputStream fis = new FileInputStream(descriptionFile);
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            XmlPullParser xpp = factory.newPullParser();
                            xpp.setInput(fis, "utf-8");
                            int eventType = xpp.getEventType();
                            // Walks parser events until the first element named title in any
                            // letter case, reads its text with nextText and stops; e.g. a
                            // description holding <title>Ocean</title> gives the title Ocean.
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                if (eventType == XmlPullParser.START_TAG) {
                                    if (xpp.getName().equalsIgnoreCase("title")) {
                                        title = xpp.nextText();
                                        break;
                                    }
                                }
                                eventType = xpp.next();
                            }
                            fis.close();
                        } catch (Exception ex) {

                        }
                        // Appended exactly once per matched file, whatever happened during
                        // parsing, which keeps themeTitles aligned with themeFiles and
                        // themePreviews.
                        themeTitles.add(title);
                        break;
                    }
                }
            }

        }

        @Override
        public int getCount() {
            return themeFiles.size();
        }

        @Override
        public File getItem(int position) {
            return themeFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0 here, as in the other adapters of this class, so rows can
            // only be told apart by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView;

            // All cells come from the same layout, so a recycled view can be reused without a type
            // check.
            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflating with a null parent drops the layout root's own layout params, so the
                // grid applies its default cell params.
                gridView = inflater.inflate(R.layout.theme_gridviewitem, null);

            } else {
                gridView = convertView;
            }

            ImageView iconImage = gridView.findViewById(R.id.themeImageView);
            TextView iconText = gridView.findViewById(R.id.themeTextView);
            try {
                // Glide loads the preview file asynchronously into the cell; a theme without
                // preview clears the image so a recycled cell does not keep another theme's
                // picture.
                if (themePreviews.get(position) != null) {
                    Glide.with(context).load(themePreviews.get(position)).into(iconImage);
                } else {
                    iconImage.setImageDrawable(null);
                }
            } catch (Exception ex) {
                // A failure starting the load leaves the cell without image instead of breaking
                // the grid.
                iconImage.setImageDrawable(null);
            }
            iconText.setText(themeTitles.get(position));

            return gridView;
        }
    }

    /**
     * Shared instance slot; like the other static adapter fields here, it is null until assigned
     * outside this class.
     */
    static MainSectionAdapter mainSectionAdapter;

    /**
     * Fixed grid of the editor's top-level sections, where titles[i] and icons[i] describe the
     * same cell; getItem hands back the title's string resource id, so callers can tell which
     * section was tapped from that id rather than from the position.
     */
    static class MainSectionAdapter extends BaseAdapter {

        private Context context;
        /**
         * The order here defines the grid positions; adding, removing or moving a title must be
         * mirrored at the same index in icons, or cells will show a mismatched icon or getView
         * will index past the shorter array.
         */
        private int[] titles = {R.string.description, R.string.fonts, R.string.icons, R.string.nav_bar,
                R.string.sview, R.string.status_bar, R.string.wallpaper, R.string.lock_screen, R.string.notifications_panel,
                R.string.applications, R.string.preview, R.string.power_panel};
        private int[] icons = {R.drawable.ic_description, R.drawable.ic_fonts,
                R.drawable.ic_icons, R.drawable.ic_navbar, R.drawable.ic_sview, R.drawable.ic_statusbar, R.drawable.ic_wallpaper,
                R.drawable.ic_lockscreen, R.drawable.ic_notificationspanel, R.drawable.ic_apps, R.drawable.ic_preview, R.drawable.ic_power};

        MainSectionAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            // Count follows titles only, which is why icons must be at least as long.
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the string resource id boxed as an Integer, not the displayed text.
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View gridView;

            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(context);
                gridView = inflater.inflate(R.layout.section_gridviewitem, null);

            } else {
                gridView = convertView;
            }

            ImageView iconImage = gridView.findViewById(R.id.sectionImageView);
            TextView iconText = gridView.findViewById(R.id.sectionTextView);
            // Icon and title are set on every bind because a recycled cell still shows the section
            // it held before.
            iconImage.setImageResource(icons[position]);
            iconText.setText(titles[position]);

            return gridView;
        }
    }

    static IconSpinnerAdapter iconSpinnerAdapter;

    /**
     * Spinner of icon sets stored in the expansion zip: position 0 is a current-item text row,
     * position 1 a stock text row, and every position p from 2 up shows entries.get(p - 2). Each
     * set row shows one image in the middle slot when one suffix is given, or five images built
     * from the first five suffixes, each decoded from the zip and passed through
     * BitmapUtils.tintDarkPixels with the current tint.
     */
    static class IconSpinnerAdapter extends BaseAdapter {

        private Context context;
        /**
         * Color handed to tintDarkPixels for every image; changing it goes through setTintColor so
         * rows are redrawn.
         */
        private int tintColor;
        private String folder;
        private String name;
        private String[] suffixes;
        /**
         * Zip entries, one per set row; each entry name is used as a path prefix that the suffixes
         * are appended to.
         */
        private List<ZipResourceFile.ZipEntryRO> entries;

        /**
         * The entries list is kept as the same object the caller passed, so later changes to that
         * list show up after the next refresh.
         */
        IconSpinnerAdapter(Context c, String folder, String name, List<ZipResourceFile.ZipEntryRO> entries, String[] suffixes, int tintColor) {
            context = c;
            this.tintColor = tintColor;
            this.folder = folder;
            this.name = name;
            this.suffixes = suffixes;
            this.entries = entries;
        }

        /**
         * Nothing is cached: every image is decoded and tinted again when the spinner redraws
         * after this call, so the new color reaches all rows.
         */
        void setTintColor(int tintColor) {
            this.tintColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Two leading text rows plus one row per entry; an empty list still gives the two text
            // rows.
            return entries.size() + 2;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            // Text rows have no zip entry, so callers receive null for 0 and 1; e.g. position 5
            // maps to entries.get(3).
            if (position < 2) {
                return null;
            }
            return entries.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            // Set rows need the five-image layout, and a recycled TextView from a header row
            // cannot hold it, so a new layout is inflated in that case too.
            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);
                ImageView image3 = iconView.findViewById(R.id.imageView3);
                ImageView image4 = iconView.findViewById(R.id.imageView4);
                ImageView image5 = iconView.findViewById(R.id.imageView5);

                // One suffix fills only image3, the middle slot. With any other count the first
                // five suffixes fill slots 1 to 5 in order; fewer than five make the missing
                // suffix lookups throw, and each catch then clears its slot.
                if (suffixes.length == 1) {
                    try {
                        // The zip path is the entry name followed by the suffix, e.g. entry
                        // "dial/set1/" and suffix "icon.png" give "dial/set1/icon.png".
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        // decodeZipEntry reads the bitmap out of the shared expansion file and
                        // tintDarkPixels recolors it; any failure, including a missing entry,
                        // clears the slot instead of breaking the row.
                        image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                } else {
                    try {
                        // Each of the five slots has its own try, so a missing file affects only
                        // that slot and the other four still show.
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        image1.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image1.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[1];
                        image2.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image2.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[2];
                        image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[3];
                        image4.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image4.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[4];
                        image5.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image5.setImageDrawable(null);
                    }
                }

            } else {
                // Header rows reuse only a recycled TextView; a recycled set row or no view at all
                // leads to a new TextView.
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    // 50 dp converted to pixels for the screen's density, e.g. 100 px at density
                    // 2.0 or 150 px at 3.0.
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                // Text is set on every bind because a recycled TextView may carry the other
                // header's label.
                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    static MmsIconAdapter mmsIconAdapter;

    /**
     * Same row scheme and five-slot layout as IconSpinnerAdapter; the only difference is that,
     * with one suffix, entries whose names start with the send button folder prefix are resized
     * before tinting.
     */
    static class MmsIconAdapter extends BaseAdapter {

        private Context context;
        private int tintColor;
        private String folder;
        private String name;
        private String[] suffixes;
        private List<ZipResourceFile.ZipEntryRO> entries;

        MmsIconAdapter(Context c, String folder, String name, List<ZipResourceFile.ZipEntryRO> entries, String[] suffixes, int tintColor) {
            context = c;
            this.tintColor = tintColor;
            this.folder = folder;
            this.name = name;
            this.suffixes = suffixes;
            this.entries = entries;
        }

        void setTintColor(int tintColor) {
            this.tintColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries.size() + 2;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            if (position < 2) {
                return null;
            }
            return entries.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);
                ImageView image3 = iconView.findViewById(R.id.imageView3);
                ImageView image4 = iconView.findViewById(R.id.imageView4);
                ImageView image5 = iconView.findViewById(R.id.imageView5);

                if (suffixes.length == 1) {
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        // The prefix test uses the entry name without suffix; other single-suffix
                        // entries are tinted at their decoded size.
                        if (entries.get(position - 2).mFileName.startsWith("com.android.mms/send button/")) {
                            // Send buttons are scaled into a 40-60 x 20-30 dp box
                            int widthDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getWidth());
                            int heightDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getHeight());
                            // Sizes outside the bounds are not moved to the nearest bound: a
                            // height of 30 dp or more, or 20 dp or less, becomes 20, so 25 stays
                            // 25 but 35 becomes 20 and so does 12. Width follows the same rule
                            // with 40 and 60, so 52 stays 52 and 72 becomes 40.
                            heightDp = (heightDp >= 30 || heightDp <= 20) ? 20 : heightDp;
                            widthDp = (widthDp >= 60 || widthDp <= 40) ? 40 : widthDp;
                            // The image is decoded once more for scaling, after the two decodes
                            // that read width and height; createScaledBitmap with filter false
                            // samples without smoothing, and tinting runs on the scaled copy.
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(Bitmap.createScaledBitmap(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName),
                                    BitmapUtils.dpToPx(context, widthDp), BitmapUtils.dpToPx(context, heightDp), false), tintColor));
                        } else {
                            // Entries outside the send-button folder take the plain
                            // decode-and-tint path.
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                        }
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                } else {
                    // The multi-suffix branch ignores the send-button test entirely; every slot is
                    // tinted at decoded size.
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        image1.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image1.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[1];
                        image2.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image2.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[2];
                        image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[3];
                        image4.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image4.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[4];
                        image5.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image5.setImageDrawable(null);
                    }
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    static ContactsIconAdapter contactsIconAdapter;

    /**
     * Same as MmsIconAdapter except that the size adjustment applies to entries under the contacts
     * call-button folder prefix.
     */
    static class ContactsIconAdapter extends BaseAdapter {

        private Context context;
        private int tintColor;
        private String folder;
        private String name;
        private String[] suffixes;
        private List<ZipResourceFile.ZipEntryRO> entries;

        ContactsIconAdapter(Context c, String folder, String name, List<ZipResourceFile.ZipEntryRO> entries, String[] suffixes, int tintColor) {
            context = c;
            this.tintColor = tintColor;
            this.folder = folder;
            this.name = name;
            this.suffixes = suffixes;
            this.entries = entries;
        }

        void setTintColor(int tintColor) {
            this.tintColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return entries.size() + 2;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            if (position < 2) {
                return null;
            }
            return entries.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);
                ImageView image3 = iconView.findViewById(R.id.imageView3);
                ImageView image4 = iconView.findViewById(R.id.imageView4);
                ImageView image5 = iconView.findViewById(R.id.imageView5);

                if (suffixes.length == 1) {
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        if (entries.get(position - 2).mFileName.startsWith("com.android.contacts/call button/")) {
                            // Call buttons are scaled into a 40-60 x 20-30 dp box
                            int widthDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getWidth());
                            // Sizes come from BitmapUtils.pxToDp on the decoded bitmap, so the
                            // same file can yield different dp values on screens of different
                            // density.
                            int heightDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getHeight());
                            // Example: a button measuring 48 x 24 dp keeps 48 x 24, while one
                            // measuring 64 x 24 dp becomes 40 x 24 before dpToPx turns it back
                            // into pixels for scaling.
                            heightDp = (heightDp >= 30 || heightDp <= 20) ? 20 : heightDp;
                            widthDp = (widthDp >= 60 || widthDp <= 40) ? 40 : widthDp;
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(Bitmap.createScaledBitmap(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName),
                                    BitmapUtils.dpToPx(context, widthDp), BitmapUtils.dpToPx(context, heightDp), false), tintColor));
                        } else {
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                        }
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                } else {
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        image1.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image1.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[1];
                        image2.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image2.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[2];
                        image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[3];
                        image4.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image4.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[4];
                        image5.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image5.setImageDrawable(null);
                    }
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    /**
     * Two separate instances of the same class, each with its own entries, suffixes and tint.
     */
    static IconSetAdapter dialpadIconSetAdapter;
    static IconSetAdapter callButtonIconSetAdapter;

    /**
     * Spinner whose single image row always draws from one folder: every file name is
     * BitmapUtils.parentPath of entries.get(0) plus a suffix, so the images do not depend on which
     * entry a position maps to. The count is fixed at three: the two text rows and one image row.
     */
    static class IconSetAdapter extends BaseAdapter {

        private Context context;
        private int tintColor;
        private String[] suffixes;
        private List<ZipResourceFile.ZipEntryRO> entries;

        IconSetAdapter(Context c, List<ZipResourceFile.ZipEntryRO> entries, String[] suffixes, int tintColor) {
            context = c;
            this.tintColor = tintColor;
            this.entries = entries;
            this.suffixes = suffixes;
        }

        void setTintColor(int tintColor) {
            this.tintColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Fixed at three rows regardless of entries.size(), so only position 2 is an image row
            // and getItem(2) is entries.get(0).
            return 3;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            if (position < 2) {
                return null;
            }
            return entries.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            // Only position 2 reaches this branch, because getCount never allows more rows.
            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);
                ImageView image3 = iconView.findViewById(R.id.imageView3);
                ImageView image4 = iconView.findViewById(R.id.imageView4);
                ImageView image5 = iconView.findViewById(R.id.imageView5);

                if (suffixes.length == 1) {
                    try {
                        // Both the resize test and every decode below refer to the first entry, so
                        // the row shows that entry's folder even if entries holds more.
                        String fileName = BitmapUtils.parentPath(entries.get(0).mFileName) + suffixes[0];
                        // At position 2 this compares entries.get(0) with its own name, which
                        // always matches, so the single-suffix image always goes through the 20/40
                        // dp size rule.
                        if (entries.get(position - 2).mFileName.startsWith(entries.get(0).mFileName)) {
                            int widthDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getWidth());
                            int heightDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getHeight());
                            heightDp = (heightDp >= 30 || heightDp <= 20) ? 20 : heightDp;
                            widthDp = (widthDp >= 60 || widthDp <= 40) ? 40 : widthDp;
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(Bitmap.createScaledBitmap(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName),
                                    BitmapUtils.dpToPx(context, widthDp), BitmapUtils.dpToPx(context, heightDp), false), tintColor));
                        } else {
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                        }
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                } else {
                    // With several suffixes, each slot is decoded from the same parent path plus
                    // its own suffix and tinted, with no resizing.
                    try {
                        String fileName = BitmapUtils.parentPath(entries.get(0).mFileName) + suffixes[0];
                        image1.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image1.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entries.get(0).mFileName) + suffixes[1];
                        image2.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image2.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entries.get(0).mFileName) + suffixes[2];
                        image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entries.get(0).mFileName) + suffixes[3];
                        image4.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image4.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entries.get(0).mFileName) + suffixes[4];
                        image5.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image5.setImageDrawable(null);
                    }
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    /**
     * Horizontal strip of image files followed by one extra cell for adding an image: positions
     * below imageFiles.size() show files through Glide and the last position shows the add_image
     * drawable.
     */
    static class ImageFileAdapter extends BaseAdapter {

        private Context context;
        private List<File> imageFiles;

        ImageFileAdapter(Context c, List<File> imageFiles) {
            context = c;
            this.imageFiles = imageFiles;
        }

        @Override
        public int getCount() {
            // One more than the file count; an empty list still shows the add cell.
            return imageFiles.size() + 1;
        }

        @Override
        public File getItem(int position) {
            // The add cell has no file, so callers get null for it and can treat null as the add
            // action.
            if (position == imageFiles.size()) {
                return null;
            }
            return imageFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            // Every cell is a plain ImageView of 48 x 85 dp in TwoWayView layout params, so a
            // recycled view can be cast straight to ImageView.
            if (convertView == null) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(new TwoWayView.LayoutParams(
                        (int) TypedValue.applyDimension(TypedValue
                                .COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue
                                .COMPLEX_UNIT_DIP, 85, context.getResources().getDisplayMetrics())));
            } else {
                imageView = (ImageView) convertView;
            }

            // The last item is the "add image" button
            if (position == imageFiles.size()) {
                imageView.setImageResource(R.drawable.add_image);
            } else {
                // Glide loads the file asynchronously; a failure to start the load leaves the cell
                // empty.
                try {
                    Glide.with(context).load(imageFiles.get(position)).into(imageView);
                } catch (Exception ex) {
                    imageView.setImageBitmap(null);
                }
            }

            return imageView;
        }
    }

    /**
     * One instance per color table, each independent of the others.
     */
    static ColorEntryAdapter contactsColorEntryAdapter;
    static ColorEntryAdapter mmsColorEntryAdapter;
    static ColorEntryAdapter settingsColorEntryAdapter;

    /**
     * Rows for a ColorTable's color entries, where each entry array holds the displayed name at
     * index 1 and the color string at index 2; each row is a TextView painted in that color with a
     * contrasting label.
     */
    static class ColorEntryAdapter extends BaseAdapter {

        /**
         * The table is read and written in place; setColor changes it directly, so any other
         * holder of the same table sees the edit.
         */
        ColorTable colorTable = null;
        private Context context;

        ColorEntryAdapter(Context c, ColorTable colorTable) {
            context = c;
            this.colorTable = colorTable;
        }

        /**
         * Returns the stored color string as written, with its leading # and 6 or 8 hex digits.
         */
        public String getColor(int index) {
            return colorTable.getColorEntry(index)[2];
        }

        public String getName(int index) {
            return colorTable.getColorEntry(index)[1];
        }

        @Override
        public int getCount() {
            return colorTable.getColorEntryCount();
        }

        /**
         * convertView is ignored, so a new TextView is built for every row on every bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
            TextView textView = new TextView(context);
            textView.setText(getName(position));
            // Color.parseColor takes #RRGGBB or #AARRGGBB; a string it cannot parse throws
            // IllegalArgumentException out of getView.
            textView.setBackgroundColor(Color.parseColor(colorTable.getColorEntry(position)[2]));
            // ColorUtils.getContrastColor picks the text color from the background so the name
            // stays readable.
            textView.setTextColor(ColorUtils.getContrastColor(Color.parseColor(colorTable.getColorEntry(position)[2])));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(10,10,10,10);

            // Nine characters starting with #00 mean alpha 0, so the background is fully
            // transparent and the list shows through; the text is then forced to black, e.g. for
            // #00FFFFFF.
            if (colorTable.getColorEntry(position)[2].length() == 9 && colorTable.getColorEntry(position)[2].startsWith
                    ("#00")) {
                textView.setTextColor(Color.BLACK);
            }

            return textView;
        }

        /**
         * Stores a new color while keeping the stored string's length; a value without # gets one
         * first, so "445566" becomes "#445566" before the comparison.
         */
        public void setColor(String color, int index) {
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            // Keep the stored format: add the old alpha or drop the new one
            if (color.length() == colorTable.getColorEntry(index)[2].length()) {
                // Same length means the same format, so the value is stored as is.
                colorTable.setColorEntry(index, color);
            } else if (colorTable.getColorEntry(index)[2].length() > color.length()) {
                // Stored #AARRGGBB and new #RRGGBB: the stored alpha is kept, e.g. stored
                // #80112233 and new #445566 give #80445566.
                colorTable.setColorEntry(index, colorTable.getColorEntry(index)[2].substring(0, 3) + color.substring(1));
            } else if (colorTable.getColorEntry(index)[2].length() < color.length()) {
                // Stored #RRGGBB and new #AARRGGBB: the two alpha digits are dropped, e.g. new
                // #80445566 becomes #445566.
                colorTable.setColorEntry(index, "#" + color.substring(3));
            }
            // Redraws this list after the table has already been changed in place.
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            // Rows are reached through getColor and getName instead, so getItem returns null for
            // every position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * One instance per color table, matching the entry adapters above.
     */
    static ColorValueAdapter contactsColorValueAdapter;
    static ColorValueAdapter mmsColorValueAdapter;
    static ColorValueAdapter settingsColorValueAdapter;

    /**
     * Same as ColorEntryAdapter but over the table's color values, whose arrays hold the name at
     * index 0 and the color string at index 1, read through getColorValue and written through
     * setColorValue.
     */
    static class ColorValueAdapter extends BaseAdapter {

        ColorTable colorTable = null;
        private Context context;

        ColorValueAdapter(Context c, ColorTable colorTable) {
            context = c;
            this.colorTable = colorTable;
        }

        public String getColor(int index) {
            return colorTable.getColorValue(index)[1];
        }

        public String getName(int index) {
            return colorTable.getColorValue(index)[0];
        }

        @Override
        public int getCount() {
            return colorTable.getColorValueCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
            TextView textView = new TextView(context);
            textView.setText(getName(position));
            // Parsed on every bind, so an invalid value string throws from getView just as in
            // ColorEntryAdapter.
            textView.setBackgroundColor(Color.parseColor(colorTable.getColorValue(position)[1]));
            textView.setTextColor(ColorUtils.getContrastColor(Color.parseColor(colorTable.getColorValue(position)[1])));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(10,10,10,10);

            if (colorTable.getColorValue(position)[1].length() == 9 && colorTable.getColorValue(position)[1].startsWith
                    ("#00")) {
                textView.setTextColor(Color.BLACK);
            }

            return textView;
        }

        /**
         * Same format-keeping rules as ColorEntryAdapter.setColor, e.g. stored #FF000000 and new
         * #123456 give #FF123456.
         */
        public void setColor(String color, int index) {
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            // Keep the stored format: add the old alpha or drop the new one
            if (color.length() == colorTable.getColorValue(index)[1].length()) {
                colorTable.setColorValue(index, color);
            } else if (colorTable.getColorValue(index)[1].length() > color.length()) {
                colorTable.setColorValue(index, colorTable.getColorValue(index)[1].substring(0, 3) + color.substring(1));
            } else if (colorTable.getColorValue(index)[1].length() < color.length()) {
                colorTable.setColorValue(index, "#" + color.substring(3));
            }
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * One combined list per color table pair.
     */
    static CombinedColorAdapter contactsColorAdapter;
    static CombinedColorAdapter mmsColorAdapter;
    static CombinedColorAdapter settingsColorAdapter;

    // Lists the value colors first, then the entry colors
    static class CombinedColorAdapter extends BaseAdapter {

        /**
         * Values fill the first positions and entries the rest, so the value adapter's count is
         * the split point for every index below.
         */
        private ColorEntryAdapter entryAdapter = null;
        private ColorValueAdapter valueAdapter = null;
        private Context context;

        CombinedColorAdapter(Context c, ColorEntryAdapter entryAdapter, ColorValueAdapter valueAdapter) {
            context = c;
            this.entryAdapter = entryAdapter;
            this.valueAdapter = valueAdapter;
        }

        /**
         * Positions below the value count read values and the rest read entries shifted by that
         * count; e.g. with 4 values and 6 entries, position 5 reads entry 1 and getCount is 10.
         */
        public String getColor(int index) {
            if (index > valueAdapter.getCount() - 1) {
                return entryAdapter.getColor(index - valueAdapter.getCount());
            }
            return valueAdapter.getColor(index);
        }

        /**
         * Same split as getColor, so a name and its color always come from the same row.
         */
        public String getName(int index) {
            if (index > valueAdapter.getCount() - 1) {
                return entryAdapter.getName(index - valueAdapter.getCount());
            }
            return valueAdapter.getName(index);
        }

        @Override
        public int getCount() {
            return valueAdapter.getCount() + entryAdapter.getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
            TextView textView = new TextView(context);
            textView.setText(getName(position));
            // getColor is called several times per bind, each time redoing the split, so a row
            // shows one consistent color.
            textView.setBackgroundColor(Color.parseColor(getColor(position)));
            textView.setTextColor(ColorUtils.getContrastColor(Color.parseColor(getColor(position))));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(10,10,10,10);

            // A transparent color (#00 alpha in a nine-character string) gets black text, as in
            // the single-table adapters.
            if (getColor(position).length() == 9 && getColor(position).startsWith("#00")) {
                textView.setTextColor(Color.BLACK);
            }

            return textView;
        }

        /**
         * Writes through to the adapter that owns the row, which refreshes its own list; then this
         * list refreshes, so both the combined and the single-table views redraw.
         */
        public void setColor(String color, int index) {
            if (index > valueAdapter.getCount() - 1) {
                entryAdapter.setColor(color, index - valueAdapter.getCount());
            } else {
                valueAdapter.setColor(color, index);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Shared instance slot for the read-only palette list.
     */
    static ReadOnlyColorAdapter readOnlyColorAdapter;

    /**
     * Shows a ColorPalette's entries like the color adapters above (name at index 1, color at
     * index 2) but offers no way to change them.
     */
    static class ReadOnlyColorAdapter extends BaseAdapter {

        ColorPalette colorSource = null;
        private Context context;

        ReadOnlyColorAdapter(Context c, ColorPalette colorSource) {
            context = c;
            this.colorSource = colorSource;
        }

        @Override
        public int getCount() {
            // Count and rows come straight from the palette, so the list follows whatever the
            // palette holds at redraw time.
            return colorSource.getEntryCount();
        }

        public String getColorName(int index) {
            return colorSource.getEntry(index)[1];
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            TextView textView = null;

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                    .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
            textView = new TextView(context);
            textView.setText(getColorName(position));
            // An entry whose color string does not parse makes parseColor throw out of getView.
            textView.setBackgroundColor(Color.parseColor(colorSource.getEntry(position)[2]));
            textView.setTextColor(ColorUtils.getContrastColor(Color.parseColor(colorSource.getEntry(position)[2])));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(10,10,10,10);

            if (colorSource.getEntry(position)[2].length() == 9 && colorSource.getEntry(position)[2].startsWith
                    ("#00")) {
                textView.setTextColor(Color.BLACK);
            }

            return textView;
        }
    }

    static LauncherAppAdapter launcherAppAdapter;

    /**
     * Lists launchable activities together with the app theme assigned to each package, with add
     * and remove buttons per row and an optional leading no-selection row. The full list and
     * labels are loaded once in the constructor; filterApps builds filtered copies, and
     * notifyDataSetChanged is overridden to reapply the last filter before the base notification.
     */
    static class LauncherAppAdapter extends BaseAdapter {

        AlertDialog dialog = null;
        /**
         * Last query given to filterApps; an empty string matches every label, so the list starts
         * unfiltered.
         */
        private String filterText = "";
        Context context;
        private boolean showNonSelected;
        private PackageManager packageManager;
        /**
         * Full sorted activity list; index-aligned with allLabels for the whole life of the
         * adapter.
         */
        private List<ResolveInfo> allApps;
        /**
         * Package-visible so other code can read the apps currently shown; it is replaced, not
         * changed, on each filter.
         */
        List<ResolveInfo> filteredApps;
        private List<String> allLabels;
        /**
         * Labels of filteredApps, aligned index for index with it.
         */
        private List<String> filteredLabels;

        LauncherAppAdapter(Context c, boolean showNonSelected) {
            context = c;
            this.showNonSelected = showNonSelected;
            packageManager = c.getPackageManager();
            // MAIN plus LAUNCHER matches the activities a home screen shows as app icons.
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            allApps = packageManager.queryIntentActivities(i, 0);
            // Sorted by display label through ResolveInfo.DisplayNameComparator before labels are
            // copied, so labels and apps share one order.
            Collections.sort(allApps, new ResolveInfo.DisplayNameComparator
                    (packageManager));

            // Copy, so filtering never changes allApps.
            filteredApps = new ArrayList<>(allApps);

            // Each label is loaded once here; filtering then compares against these strings
            // without asking PackageManager again.
            allLabels = new ArrayList<>();
            for (ResolveInfo app : allApps) {
                allLabels.add(app.activityInfo.loadLabel(packageManager).toString());
            }

            filteredLabels = new ArrayList<>(allLabels);
        }

        @Override
        public int getCount() {
            // With showNonSelected the extra row at position 0 shifts every app down by one; e.g.
            // 5 matches give 6 rows.
            if (showNonSelected) {
                return filteredApps.size() + 1;
            } else {
                return filteredApps.size();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Stays null when no entry in ThemeResources.appThemes matches the row's package.
            ThemeResources.AppTheme appTheme = null;

            if (showNonSelected) {
                if (position == 0) {
                    // The no-selection row never changes its text, so any recycled TextView is
                    // returned unchanged.
                    if (convertView instanceof TextView) {
                        return convertView;
                    }

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    TextView textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);
                    textView.setText(R.string.non_selected);

                    return textView;
                }
                // From here on position indexes filteredApps; a recycled TextView header cannot
                // serve as an app row, so it is discarded to force inflation.
                position--;
                if (convertView instanceof TextView) {
                    convertView = null;
                }
            }

            // Linear scan of the shared appThemes list for the first theme with this row's package
            // name, repeated on every bind.
            for (ThemeResources.AppTheme theme : ThemeResources.appThemes) {
                if (theme.getPackageName().equals(filteredApps.get(position).activityInfo
                        .packageName)) {
                    appTheme = theme;
                    break;
                }
            }

            LayoutInflater inflater = LayoutInflater.from
                    (context);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_theme_item, parent,
                        false);
            }

            ImageView iconImage = convertView.findViewById
                    (R.id.iconImage);
            TextView iconText = convertView.findViewById(R
                    .id.iconText);

            TextView themeName = convertView.findViewById(R.id
                    .themeName);

            Button addButton = convertView.findViewById(R.id
                    .addButton);

            Button removeButton = convertView.findViewById(R.id
                    .removeButton);

            LinearLayout themeTextLayout = convertView.findViewById(R.id
                    .themeTextLayout);

            // IconLoader.loadActivityIcon is asked for the icon by package and activity name on
            // each bind.
            iconImage.setImageDrawable(IconLoader.loadActivityIcon
                    (context, filteredApps.get(position).activityInfo.packageName,
                    filteredApps.get(position).activityInfo.name));
            iconText.setText(filteredLabels.get(position));
            // Rows without a theme show the none string instead of a theme name.
            themeName.setText(appTheme == null ? context.getString(R.string.none)
                    : appTheme.getThemeName());
            // New listeners are attached on every bind with the already-shifted position, so a
            // recycled row's buttons act on the app it now shows; that position indexes
            // filteredApps, not the adapter's own positions.
            addButton.setOnClickListener(new AddAppThemeListener(this, position));
            removeButton.setOnClickListener(new RemoveAppThemeListener(this, position));

            return convertView;
        }

        /**
         * Any outside call to notifyDataSetChanged reruns filterApps with the stored query, so
         * external changes are refiltered before the list redraws.
         */
        @Override
        public void notifyDataSetChanged() {
            filterApps(filterText);
        }

        /**
         * Position 0 is the no-selection row only when showNonSelected is set; otherwise positions
         * map straight onto filteredApps.
         */
        @Override
        public ResolveInfo getItem(int position) {
            if (showNonSelected) {
                if (position == 0) {
                    return null;
                } else {
                    return filteredApps.get(position - 1);
                }
            } else {
                return filteredApps.get(position);
            }
        }

        /**
         * Case-insensitive substring match over the cached labels; e.g. query "cam" keeps "Camera"
         * and "Webcam tool", and an empty query keeps everything. New lists replace the old ones
         * in one step, so getView never sees a half-built list.
         */
        void filterApps(String query) {
            List<ResolveInfo> filteredApps = new ArrayList<>();
            List<String> filteredLabels = new ArrayList<>();
            for (int i=0; i < allLabels.size(); i++) {
                if (allLabels.get(i).toLowerCase().contains(query.toLowerCase())) {
                    filteredApps.add(allApps.get(i));
                    filteredLabels.add(allLabels.get(i));
                }
            }

            // Stored so that later notifyDataSetChanged calls keep applying the same filter.
            filterText = query;
            this.filteredApps = filteredApps;
            this.filteredLabels = filteredLabels;
            // Calls the base notification directly; calling this class's own notifyDataSetChanged
            // here would call filterApps again without end.
            super.notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    static FilterableLauncherAdapter filterableLauncherAdapter;

    /**
     * Same loading, filtering and optional no-selection row as LauncherAppAdapter, but rows show
     * only the icon and label from app_spinneritem with no theme or buttons.
     */
    static class FilterableLauncherAdapter extends BaseAdapter {

        private String filterText = "";
        private Context context;
        private boolean showNonSelected;
        private PackageManager packageManager;
        private List<ResolveInfo> allApps;
        private List<ResolveInfo> filteredApps;
        private List<String> allLabels;
        private List<String> filteredLabels;

        FilterableLauncherAdapter(Context c, boolean showNonSelected) {
            context = c;
            this.showNonSelected = showNonSelected;
            packageManager = c.getPackageManager();
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            // Queried once here; apps installed later do not appear until a new adapter is built.
            allApps = packageManager.queryIntentActivities(i, 0);
            Collections.sort(allApps, new ResolveInfo.DisplayNameComparator
                    (packageManager));

            filteredApps = new ArrayList<>(allApps);

            allLabels = new ArrayList<>();
            for (ResolveInfo app : allApps) {
                allLabels.add(app.activityInfo.loadLabel(packageManager).toString());
            }

            filteredLabels = new ArrayList<>(allLabels);
        }

        @Override
        public ResolveInfo getItem(int position) {
            if (showNonSelected) {
                if (position == 0) {
                    return null;
                } else {
                    return filteredApps.get(position - 1);
                }
            } else {
                return filteredApps.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // Same count rule as LauncherAppAdapter: one extra row when showNonSelected is set.
            if (showNonSelected) {
                return filteredApps.size() + 1;
            } else {
                return filteredApps.size();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (showNonSelected) {
                if (position == 0) {
                    if (convertView instanceof TextView) {
                        return convertView;
                    }

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    TextView textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);
                    textView.setText(R.string.non_selected);

                    return textView;
                }
                // Positions after the header are shifted by one, and a recycled header TextView is
                // dropped so an app row is inflated instead.
                position--;
                if (convertView instanceof TextView) {
                    convertView = null;
                }
            }

            LayoutInflater inflater = LayoutInflater.from
                    (context);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_spinneritem, parent,
                        false);
            }

            ImageView iconImage = convertView.findViewById
                    (R.id.iconImage);
            TextView iconText = convertView.findViewById(R
                    .id.iconText);

            // Icon loaded by package and activity name on each bind, with no caching.
            iconImage.setImageDrawable(IconLoader.loadActivityIcon
                    (context, filteredApps.get(position).activityInfo.packageName,
                    filteredApps.get(position).activityInfo.name));
            iconText.setText(filteredLabels.get(position));

            return convertView;
        }

        /**
         * Refilters with the stored query before redrawing, the same way LauncherAppAdapter does.
         */
        @Override
        public void notifyDataSetChanged() {
            filterApps(filterText);
        }

        /**
         * Same case-insensitive label match as LauncherAppAdapter.filterApps; the stored query is
         * what notifyDataSetChanged reapplies.
         */
        void filterApps(String query) {
            List<ResolveInfo> filteredApps = new ArrayList<>();
            List<String> filteredLabels = new ArrayList<>();
            for (int i=0; i < allLabels.size(); i++) {
                if (allLabels.get(i).toLowerCase().contains(query.toLowerCase())) {
                    filteredApps.add(allApps.get(i));
                    filteredLabels.add(allLabels.get(i));
                }
            }

            filterText = query;
            this.filteredApps = filteredApps;
            this.filteredLabels = filteredLabels;
            super.notifyDataSetChanged();
        }

        /**
         * Returns the full sorted list, ignoring the filter, and hands out the adapter's own list
         * object.
         */
        public List<ResolveInfo> getResolvedApps() {
            return allApps;
        }
    }

    /**
     * Shared instance slot for the icon pack app list.
     */
    static IconPackAppAdapter iconPackAppAdapter;

    /**
     * Lists installed apps that answer any of six intent actions used to announce icon packs, one
     * row per package, with an optional leading no-selection row.
     */
    static class IconPackAppAdapter extends BaseAdapter {

        private Context context;
        private boolean showNonSelected;
        private PackageManager packageManager;
        /**
         * Application info per package in first-seen order; each package appears once.
         */
        private List<ApplicationInfo> apps;

        public IconPackAppAdapter(Context c, boolean showNonSelected) {
            context = c;
            this.showNonSelected = showNonSelected;
            packageManager = c.getPackageManager();

            // Each query asks for activities handling one action string; GET_META_DATA makes
            // PackageManager load their meta-data as well.
            List<ResolveInfo> adwResolved = packageManager.queryIntentActivities(new Intent
                    ("org.adw.launcher.THEMES"), PackageManager.GET_META_DATA);

            List<ResolveInfo> goResolved = packageManager.queryIntentActivities(new Intent
                    ("com.gau.go.launcherex.theme"), PackageManager.GET_META_DATA);

            List<ResolveInfo> atomResolved = packageManager.queryIntentActivities(new Intent
                    ("com.dlto.atom.launcher.THEME"), PackageManager.GET_META_DATA);

            List<ResolveInfo> novaResolved = packageManager.queryIntentActivities(new Intent
                    ("com.novalauncher.THEME"), PackageManager.GET_META_DATA);

            List<ResolveInfo> nextResolved = packageManager.queryIntentActivities(new Intent
                    ("com.gtp.nextlauncher.theme"), PackageManager.GET_META_DATA);

            // Six separate queries, since one package may answer any subset of these actions.
            List<ResolveInfo> turboResolved = packageManager.queryIntentActivities(new Intent
                    ("com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON"), PackageManager.GET_META_DATA);

            // Joined in a fixed order, so a package answering several actions is placed where its
            // first match occurs.
            List<ResolveInfo> resolved = new ArrayList<>(adwResolved);
            resolved.addAll(goResolved);
            resolved.addAll(atomResolved);
            resolved.addAll(novaResolved);
            resolved.addAll(nextResolved);
            resolved.addAll(turboResolved);

            apps = new ArrayList<>();
            // Duplicates are removed with a linear scan over apps per resolved activity, so the
            // work grows with the square of the number of packs.
            for (ResolveInfo info : resolved) {
                boolean alreadyListed = false;
                try {
                    for (ApplicationInfo app : apps) {
                        if (app.packageName.equals(info.activityInfo.packageName)) {
                            alreadyListed = true;
                            break;
                        }
                    }
                    if (!alreadyListed) {
                        // A package that getApplicationInfo cannot find throws
                        // NameNotFoundException, which the empty catch turns into skipping that
                        // package.
                        apps.add(packageManager.getApplicationInfo(
                                info.activityInfo.packageName, PackageManager.GET_META_DATA));
                    }
                } catch (Exception ex) {

                }
            }
        }

        @Override
        public ApplicationInfo getItem(int position) {
            // Position 0 is the no-selection row only when showNonSelected is set, mirroring
            // getCount.
            if (showNonSelected) {
                if (position == 0) {
                    return null;
                } else {
                    return apps.get(position - 1);
                }
            } else {
                return apps.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getCount() {
            // One extra row when showNonSelected is set; e.g. 3 packs give 4 rows.
            if (showNonSelected) {
                return apps.size() + 1;
            } else {
                return apps.size();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (showNonSelected) {
                if (position == 0) {
                    if (convertView instanceof TextView) {
                        return convertView;
                    }

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    TextView textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);
                    textView.setText(R.string.non_selected);

                    return textView;
                }
                position--;
                if (convertView instanceof TextView) {
                    convertView = null;
                }
            }

            LayoutInflater inflater = LayoutInflater.from
                    (context);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_spinneritem, parent,
                        false);
            }

            ImageView iconImage = convertView.findViewById
                    (R.id.iconImage);
            TextView iconText = convertView.findViewById(R
                    .id.iconText);

            // loadIcon and loadLabel are called on every bind on the calling thread, with no
            // caching.
            iconImage.setImageDrawable(apps.get(position).loadIcon(packageManager));
            iconText.setText(apps.get(position).loadLabel(packageManager));

            return convertView;
        }
    }

    /**
     * Reads the drawable names an icon pack lists in its drawable.xml and shows them under a
     * leading current-item row. Only item elements with a single drawable attribute naming a
     * drawable that exists in the pack are kept, and filterIcons narrows the visible list without
     * touching allIcons.
     */
    static class IconPackIconAdapter extends BaseAdapter {

        /**
         * Every valid drawable name in the pack, in file order; duplicates in the XML stay
         * duplicated.
         */
        private List<String> allIcons = new ArrayList<>();
        /**
         * Resources of the pack's APK; it stays null if the pack cannot be found, and
         * getIconDrawable reads it.
         */
        private Resources packResources;
        private Context context;
        private ApplicationInfo packInfo;
        /**
         * Names currently shown; rows from position 1 on index this list at position - 1.
         */
        private List<String> filteredIcons;

        /**
         * Parses the pack's XML while constructing and may show an AlertDialog from here, so the
         * Context must be able to host a dialog, which for AlertDialog means an Activity.
         */
        public IconPackIconAdapter(Context c, ApplicationInfo packInfo) {
            XmlPullParser parser = null;
            packResources = null;
            context = c;
            this.packInfo = packInfo;
            try {
                // Resources of the pack itself, so getIdentifier and getDrawable below resolve
                // names inside the pack's APK, not inside this app.
                packResources = c.getPackageManager().getResourcesForApplication(packInfo);
                // The drawable list is read from res/xml/drawable.xml, or else from the assets
                int identifier = packResources.getIdentifier("drawable", "xml", packInfo.packageName);
                // getIdentifier returns 0 when the name is not found, so a positive id means the
                // pack ships res/xml/drawable.xml.
                if (identifier > 0) {
                    parser = packResources.getXml(identifier);
                } else {
                    try {
                        // First assets fallback: drawable.xml at the root of the pack's assets; an
                        // IOException moves on to the second path.
                        InputStream stream = packResources.getAssets().open("drawable.xml");
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        parser = factory.newPullParser();
                        parser.setInput(stream, "utf-8");
                    } catch (IOException ex) {
                        try {
                            // Second fallback path; if it also fails, parser stays null and the
                            // load-error dialog below is shown.
                            InputStream stream = packResources.getAssets().open("icons/res/xml/drawable.xml");
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            parser = factory.newPullParser();
                            parser.setInput(stream, "utf-8");
                        } catch (IOException ignored) {
                        }
                    }
                }
                // Both resource and asset parsers are read through the same XmlPullParser loop.
                if (parser != null) {
                    for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT;
                         eventType = parser.next()) {
                        // Accepts only elements named item with exactly one attribute, and only
                        // when that attribute is drawable; e.g. <item drawable="phone"/> is taken
                        // and an item with two attributes is skipped.
                        if (eventType == XmlPullParser.START_TAG && parser.getName().equals("item")
                                && parser.getAttributeCount() == 1
                                && parser.getAttributeName(0).equals("drawable")) {
                            // Index 0 is the drawable attribute, confirmed by the test above.
                            String drawableName = parser.getAttributeValue(0);
                            // Names the pack does not actually contain are dropped here, so later
                            // lookups in getIconDrawable find every listed name.
                            if (packResources.getIdentifier(drawableName, "drawable", packInfo.packageName) > 0) {
                                allIcons.add(drawableName);
                            }
                        }
                    }
                } else {
                    // Shown only when no parser could be opened from any of the three places;
                    // icons stay empty and the OK button runs IconPackLoadErrorListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(c);
                    builder.setMessage("Can't load the icon pack data!\r\nPlease report us").setCancelable(false)
                            .setPositiveButton(R.string.ok, new IconPackLoadErrorListener(this));
                    builder.create().show();
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } catch (XmlPullParserException ex) {
                // A malformed document stops parsing at the error; names collected before it stay
                // in allIcons and IconPackParseErrorListener runs on OK.
                AlertDialog.Builder builder = new AlertDialog.Builder(c);
                builder.setMessage("Can't parse the icon pack data!\r\nPlease report us").setCancelable(false)
                        .setPositiveButton(R.string.ok, new IconPackParseErrorListener(this));
                builder.create().show();
            } catch (IOException ignored) {
            }
            // Set even when loading failed, so getCount still returns at least the header row.
            filteredIcons = new ArrayList<>(allIcons);
        }

        /**
         * Resolves the name inside the pack at call time and returns null for a name the pack
         * lacks.
         */
        public Drawable getIconDrawable(String drawableName) {
            int identifier = packResources.getIdentifier(drawableName, "drawable", packInfo.packageName);
            if (identifier > 0) {
                // Loaded through ResourcesCompat with a null theme, since the pack's resources are
                // not themed by this app.
                return ResourcesCompat.getDrawable(packResources, identifier, null);
            }
            return null;
        }

        /**
         * Lowercases only the query and compares it against names with underscores turned to
         * spaces; e.g. query "Phone Dial" becomes "phone dial" and matches "phone_dialer" but not
         * "Phone_Dialer".
         */
        public void filterIcons(String query) {
            List<String> filtered = new ArrayList<>();
            for (String icon : allIcons) {
                if (icon.replace('_', ' ').contains(query.toLowerCase())) {
                    filtered.add(icon);
                }
            }
            // Replaces the visible list in one step and redraws; allIcons is untouched, so an
            // empty query restores every name.
            filteredIcons = filtered;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // One more than the filtered count, for the current-item row at position 0.
            return filteredIcons.size() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The current-item row reuses any recycled TextView unchanged, since its text never
            // varies.
            if (position == 0) {
                if (convertView instanceof TextView) {
                    return convertView;
                }

                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setText(R.string.current_item);
                return textView;
            }

            LayoutInflater inflater = LayoutInflater.from(context);
            // Icon rows need the inflated layout, so a recycled header TextView is replaced rather
            // than reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.app_spinneritem, parent, false);
            } else if (convertView instanceof TextView) {
                convertView = inflater.inflate(R.layout.app_spinneritem, parent, false);
            }

            ImageView iconImage = convertView.findViewById(R.id.iconImage);
            TextView iconText = convertView.findViewById(R.id.iconText);
            // Label shows underscores as spaces, e.g. "phone_dialer" shows as "phone dialer".
            iconText.setText(filteredIcons.get(position - 1).replace('_', ' '));
            // The drawable is resolved and loaded from the pack on every bind, with no caching.
            iconImage.setImageDrawable(getIconDrawable(filteredIcons.get(position - 1)));

            return convertView;
        }

        @Override
        public String getItem(int position) {
            // The header row returns the literal "(Current)" so callers can tell it apart from a
            // drawable name; other positions return the raw name with underscores.
            return position == 0 ? "(Current)" : filteredIcons.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    static DialpadIconAdapter dialpadIconAdapter;

    /**
     * Works like IconSetAdapter with the list held in entryList: three rows, with every image in
     * the single image row built from the parent path of the first entry plus each suffix and
     * tinted with tintColor.
     */
    static class DialpadIconAdapter extends BaseAdapter {

        private Context context;
        private int tintColor;
        private List<ZipResourceFile.ZipEntryRO> entryList;
        private String[] suffixes;

        DialpadIconAdapter(Context c, List<ZipResourceFile.ZipEntryRO> entries, String[] suffixes, int tintColor) {
            context = c;
            this.tintColor = tintColor;
            this.entryList = entries;
            this.suffixes = suffixes;
        }

        void setTintColor(int tintColor) {
            this.tintColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Fixed at three rows, so only position 2 is an image row and getItem(2) returns
            // entryList.get(0).
            return 3;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            if (position < 2) {
                return null;
            }
            return entryList.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.dialpad_icons_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);
                ImageView image3 = iconView.findViewById(R.id.imageView3);
                ImageView image4 = iconView.findViewById(R.id.imageView4);
                ImageView image5 = iconView.findViewById(R.id.imageView5);

                if (suffixes.length == 1) {
                    try {
                        String fileName = BitmapUtils.parentPath(entryList.get(0).mFileName) + suffixes[0];
                        // At position 2 this tests the first entry against its own name, so the
                        // single-suffix image always goes through the 20/40 dp size rule.
                        if (entryList.get(position - 2).mFileName.startsWith(entryList.get(0).mFileName)) {
                            int widthDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getWidth());
                            int heightDp = BitmapUtils.pxToDp(context,
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName).getHeight());
                            heightDp = (heightDp >= 30 || heightDp <= 20) ? 20 : heightDp;
                            widthDp = (widthDp >= 60 || widthDp <= 40) ? 40 : widthDp;
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(Bitmap.createScaledBitmap(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName),
                                    BitmapUtils.dpToPx(context, widthDp), BitmapUtils.dpToPx(context, heightDp), false), tintColor));
                        } else {
                            image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                    BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                        }
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                } else {
                    try {
                        String fileName = BitmapUtils.parentPath(entryList.get(0).mFileName) + suffixes[0];
                        image1.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image1.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entryList.get(0).mFileName) + suffixes[1];
                        image2.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image2.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entryList.get(0).mFileName) + suffixes[2];
                        image3.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entryList.get(0).mFileName) + suffixes[3];
                        image4.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image4.setImageDrawable(null);
                    }
                    try {
                        String fileName = BitmapUtils.parentPath(entryList.get(0).mFileName) + suffixes[4];
                        image5.setImageBitmap(BitmapUtils.tintDarkPixels(
                                BitmapUtils.decodeZipEntry(ThemeResources.expansionFile, fileName), tintColor));
                    } catch (Exception ex) {
                        image5.setImageDrawable(null);
                    }
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    static CategorySectionAdapter categorySectionAdapter;

    /**
     * Fixed grid of per-app categories plus an import item, built like MainSectionAdapter from
     * parallel title and icon resource arrays.
     */
    static class CategorySectionAdapter extends BaseAdapter {

        /**
         * The order here defines grid positions and must match icons index for index.
         */
        private int[] titles = {R.string.com_android_contacts, R.string.com_android_mms,
                R.string.com_android_settings, R.string.com_whatsapp,
                R.string.import_from_other_theme};
        private int[] icons = {R.drawable.com_android_contacts,
                R.drawable.com_android_mms, R.drawable.com_android_settings,
                R.drawable.com_whatsapp, R.drawable.ic_import_apps};
        private Context context;

        CategorySectionAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the title's string resource id boxed as an Integer, which callers can
            // compare with the R.string ids above.
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View gridView;

            if (convertView == null) {

                LayoutInflater inflater = LayoutInflater.from(context);
                gridView = inflater.inflate(R.layout.section_gridviewitem, null);

            } else {
                gridView = convertView;
            }

            ImageView iconImage = gridView.findViewById(R.id.sectionImageView);
            TextView iconText = gridView.findViewById(R.id.sectionTextView);
            iconImage.setImageResource(icons[position]);
            iconText.setText(titles[position]);

            return gridView;
        }
    }

    static SysbarSetAdapter emui4SetAdapter;
    static SysbarSetAdapter emui5SetAdapter;

    /**
     * Spinner of navigation bar sets from ThemeResources.assetIndex with current and stock text
     * rows first. Type 4 reads the emui4Sysbars list and shows the three key icons untinted; type
     * 5 reads emui5Sysbars and tints each icon with the shared sysbarSettings.iconColor.
     */
    static class SysbarSetAdapter extends BaseAdapter {

        /**
         * Selects which list and zip folder are used; getCount and getItem fall back to the type 4
         * list for any other value.
         */
        private int sysbarType = 4; //4 = EMUI4, 5 = EMUI5
        private Context context;

        SysbarSetAdapter(Context c, int sysbarType) {
            context = c;
            this.sysbarType = sysbarType;
        }

        /**
         * Writes the color into the global ThemeResources.sysbarSettings, so every adapter that
         * reads iconColor uses it on its next redraw, not only this one.
         */
        public void setIconTint(int color) {
            ThemeResources.sysbarSettings.iconColor = color;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Two text rows before the sets, e.g. 6 sets give 8 rows.
            if (sysbarType == 4) {
                return ThemeResources.assetIndex.emui4Sysbars.size() + 2;
            }
            if (sysbarType == 5) {
                return ThemeResources.assetIndex.emui5Sysbars.size() + 2;
            }
            // Any type other than 4 or 5 counts the type 4 list.
            return ThemeResources.assetIndex.emui4Sysbars.size() + 2;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            // Positions 0 and 1 return null for every type, and set rows are shifted by two.
            if (sysbarType == 4) {
                if (position < 2) {
                    return null;
                }
                return ThemeResources.assetIndex.emui4Sysbars.get(position - 2);
            }
            if (sysbarType == 5) {
                if (position < 2) {
                    return null;
                }
                return ThemeResources.assetIndex.emui5Sysbars.get(position - 2);
            }
            if (position < 2) {
                return null;
            }
            return ThemeResources.assetIndex.emui4Sysbars.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.set_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.set_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                // Each set row shows its back, home and recent icons side by side, each in its own
                // try so one missing file clears only its own image.
                ImageView backImage = iconView.findViewById(R.id.backImage);
                ImageView homeImage = iconView.findViewById(R.id.homeImage);
                ImageView recentImage = iconView.findViewById(R.id.recentImage);

                try {
                    if (sysbarType == 4) {
                        // The path is the type 4 folder, then the last path part of the set's
                        // entry name from BitmapUtils.fileNameOf, then back/ic_sysbar_back.png;
                        // the drawable is shown as read, without tint.
                        String fileName = "sysbar/emui4/" + BitmapUtils.fileNameOf(ThemeResources.assetIndex.emui4Sysbars.get(position - 2).mFileName) + "back/ic_sysbar_back.png";
                        backImage.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } else if (sysbarType == 5) {
                        // Type 5 uses its own folder and list with the same file layout, then
                        // tints the result.
                        String fileName = "sysbar/emui5/" + BitmapUtils.fileNameOf(ThemeResources.assetIndex.emui5Sysbars.get(position - 2).mFileName) + "back/ic_sysbar_back.png";
                        Drawable drawable = Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null);
                        // API 21 and later tint through DrawableCompat.setTint; older versions
                        // apply an SRC_IN color filter, which keeps the icon's shape and paints
                        // every visible pixel in the icon color.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            DrawableCompat.setTint(drawable, ThemeResources.sysbarSettings.iconColor);
                        } else {
                            // mutate() gives the drawable its own state before filtering, so the
                            // filter does not carry over to other drawables sharing the same
                            // constant state.
                            drawable.mutate().setColorFilter(ThemeResources.sysbarSettings.iconColor,
                                    PorterDuff.Mode.SRC_IN);
                        }
                        backImage.setImageDrawable(drawable);
                    }
                } catch (Exception ex) {
                    // Any failure, including a missing zip entry, leaves the back slot empty
                    // without breaking the row.
                    backImage.setImageDrawable(null);
                }

                try {
                    if (sysbarType == 4) {
                        String fileName = "sysbar/emui4/" + BitmapUtils.fileNameOf(ThemeResources.assetIndex.emui4Sysbars.get(position - 2).mFileName) + "home/ic_sysbar_home.png";
                        homeImage.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } else if (sysbarType == 5) {
                        String fileName = "sysbar/emui5/" + BitmapUtils.fileNameOf(ThemeResources.assetIndex.emui5Sysbars.get(position - 2).mFileName) + "home/ic_sysbar_home.png";
                        Drawable drawable = Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            DrawableCompat.setTint(drawable, ThemeResources.sysbarSettings.iconColor);
                        } else {
                            drawable.mutate().setColorFilter(ThemeResources.sysbarSettings.iconColor,
                                    PorterDuff.Mode.SRC_IN);
                        }
                        homeImage.setImageDrawable(drawable);
                    }
                } catch (Exception ex) {
                    homeImage.setImageDrawable(null);
                }

                try {
                    if (sysbarType == 4) {
                        String fileName = "sysbar/emui4/" + BitmapUtils.fileNameOf(ThemeResources.assetIndex.emui4Sysbars.get(position - 2).mFileName) + "recent/ic_sysbar_recent.png";
                        recentImage.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } else if (sysbarType == 5) {
                        String fileName = "sysbar/emui5/" + BitmapUtils.fileNameOf(ThemeResources.assetIndex.emui5Sysbars.get(position - 2).mFileName) + "recent/ic_sysbar_recent.png";
                        Drawable drawable = Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            DrawableCompat.setTint(drawable, ThemeResources.sysbarSettings.iconColor);
                        } else {
                            drawable.mutate().setColorFilter(ThemeResources.sysbarSettings.iconColor,
                                    PorterDuff.Mode.SRC_IN);
                        }
                        recentImage.setImageDrawable(drawable);
                    }
                } catch (Exception ex) {
                    recentImage.setImageDrawable(null);
                }

            } else {
                // A recycled TextView is relabeled and returned at once; otherwise a new one is
                // built, so header rows always end with the right label.
                if (convertView instanceof TextView) {
                    iconView = convertView;
                    if (position == 0) {
                        ((TextView) iconView).setText(R.string.current_item);
                    } else {
                        ((TextView) iconView).setText(R.string.stock);
                    }
                    return iconView;
                }

                // Header rows are 50 dp high, converted to pixels for the current density.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    /**
     * Six independent instances, each with its own folder, prefix, entries and suffixes.
     */
    static SbarIconAdapter batteryIconAdapter;
    static SbarIconAdapter signalIconAdapter;
    static SbarIconAdapter wifiIconAdapter;
    static SbarIconAdapter batteryLevelsAdapter;
    static SbarIconAdapter signalLevelsAdapter;
    static SbarIconAdapter wifiLevelsAdapter;

    /**
     * Status bar icon spinner with the same two text rows and one-or-five slot scheme as
     * IconSpinnerAdapter, but images are read straight from the zip stream as Drawables and shown
     * without tint.
     */
    static class SbarIconAdapter extends BaseAdapter {

        private Context context;
        private String folder;
        /**
         * Stored but not read by any method of this class.
         */
        private String prefix;
        private String[] suffixes;
        private List<ZipResourceFile.ZipEntryRO> entries;

        SbarIconAdapter(Context c, String folder, String prefix, List<ZipResourceFile.ZipEntryRO> entries, String[] suffixes) {
            context = c;
            this.folder = folder;
            this.prefix = prefix;
            this.suffixes = suffixes;
            this.entries = entries;
        }

        @Override
        public int getCount() {
            // Two text rows plus one row per entry.
            return entries.size() + 2;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            if (position < 2) {
                return null;
            }
            return entries.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.sbar_icons_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.sbar_icons_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);
                ImageView image3 = iconView.findViewById(R.id.imageView3);
                ImageView image4 = iconView.findViewById(R.id.imageView4);
                ImageView image5 = iconView.findViewById(R.id.imageView5);

                // One suffix fills only the middle slot; otherwise the first five suffixes fill
                // slots 1 to 5, and a missing suffix throws and clears its slot.
                if (suffixes.length == 1) {
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        // Drawable.createFromStream decodes the stream from the expansion zip as
                        // it is; any failure clears the slot.
                        image3.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                } else {
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[0];
                        image1.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } catch (Exception ex) {
                        image1.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[1];
                        image2.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } catch (Exception ex) {
                        image2.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[2];
                        image3.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } catch (Exception ex) {
                        image3.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[3];
                        image4.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } catch (Exception ex) {
                        image4.setImageDrawable(null);
                    }
                    try {
                        String fileName = entries.get(position - 2).mFileName + suffixes[4];
                        image5.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(
                                fileName), null));
                    } catch (Exception ex) {
                        image5.setImageDrawable(null);
                    }
                }

            } else {
                // Header rows reuse a recycled TextView or build a new 50 dp one, then set the
                // current or stock label.
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    /**
     * Spinner over the files under power_panel/<entry.name> in the expansion zip, each image row
     * showing the same file twice, tinted with the entry's primary and secondary colors. Positions
     * 0 and 1 are the (Current) and (Stock) text rows, and getItem and indexOfTheme translate
     * between positions and those strings or zip file names.
     */
    static class PowerPanelThemeAdapter extends BaseAdapter {

        private Context context;
        /**
         * The panel entry supplies both the folder name and the two tint colors; its colors are
         * read on each bind.
         */
        private ThemePanelData.ThemePanelEntry entry;
        private String folder;
        private String[] fileNames;

        PowerPanelThemeAdapter(Context c, ThemePanelData.ThemePanelEntry entry) {
            context = c;
            this.entry = entry;
            // The entry's name is the folder under power_panel/ in the zip.
            folder = entry.name;
            // If getEntriesAt returns null, size() throws inside the try and the array ends up
            // empty, so the spinner shows only the two text rows.
            List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                    ("power_panel/" + folder);
            try {
                // File names are copied once here; getView fetches the entry list again, so both
                // rely on the zip's listing order staying the same.
                fileNames = new String[entryList.size()];
                for (int i = 0; i < entryList.size(); i++) {
                    fileNames[i] = entryList.get(i).mFileName.toString();
                }
            } catch (Exception ex) {
                fileNames = new String[0];
            }
        }

        /**
         * Inverse of getItem: (Current) maps to 0, (Stock) to 1, a known file name to its index
         * plus 2, and anything else to -1; e.g. the third file gives position 4.
         */
        int indexOfTheme(String fileName) {
            if (fileName.equals("(Current)")) {
                return 0;
            }
            if (fileName.equals("(Stock)")) {
                return 1;
            }
            // Exact string comparison against full zip paths, so a name without its folder prefix
            // is not found and yields -1.
            for (int i=0; i<fileNames.length; i++) {
                if (fileName.equals(fileNames[i])) {
                    return i+2;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            // Two text rows plus one per file, e.g. 5 files give 7 rows.
            return fileNames.length + 2;
        }

        @Override
        public String getItem(int position) {
            // The two header strings are fixed literals that indexOfTheme recognizes in return.
            if (position == 0) {
                return "(Current)";
            }
            if (position == 1) {
                return "(Stock)";
            }
            return fileNames[position - 2];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            // Image rows use the two-image layout; a recycled header TextView is replaced by a
            // fresh inflation.
            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.shortcut2_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.shortcut2_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);

                // The list is fetched again on every bind and indexed with position - 2, in the
                // same order used to build fileNames.
                List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                        ("power_panel/" + folder);

                try {
                    // ThemePanelData.tintBitmap recolors the decoded file with the primary color;
                    // a failure clears only the first image.
                    Bitmap bitmap = ThemePanelData.tintBitmap(BitmapUtils
                            .decodeZipEntry(ThemeResources.expansionFile, entryList.get
                                    (position - 2).mFileName), entry.primaryColor);
                    image1.setImageBitmap(bitmap);
                } catch (Exception ex) {
                    image1.setImageDrawable(null);
                }

                // The same file is decoded a second time for the secondary color, so both images
                // show one shape in two colors.
                try {
                    Bitmap bitmap = ThemePanelData.tintBitmap(BitmapUtils
                            .decodeZipEntry(ThemeResources.expansionFile, entryList.get
                                    (position - 2).mFileName), entry.secondaryColor);
                    image2.setImageBitmap(bitmap);
                } catch (Exception ex) {
                    image2.setImageDrawable(null);
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    /**
     * Single-image form of the power panel spinner: image rows are bare 50 dp ImageViews showing
     * one file from power_panel/<folder> tinted with a color that setTintColor can change.
     */
    static class PowerPanelIconAdapter extends BaseAdapter {

        private Context context;
        private int tintColor;
        private String folder;
        private String[] fileNames;

        /**
         * Folder is given directly rather than taken from a panel entry, and the file names are
         * copied once.
         */
        PowerPanelIconAdapter(Context c, int tintColor, String folder) {
            context = c;
            this.tintColor = tintColor;
            this.folder = folder;
            // Any failure while listing, including a null list, leaves an empty array and just the
            // two text rows.
            try {
                List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                        ("power_panel/" + folder);
                fileNames = new String[entryList.size()];
                for (int i = 0; i < entryList.size(); i++) {
                    fileNames[i] = entryList.get(i).mFileName.toString();
                }
            } catch (Exception ex) {
                fileNames = new String[0];
            }
        }

        /**
         * Images are decoded and tinted again on redraw, so the new color reaches every row.
         */
        void setTintColor(int tintColor) {
            this.tintColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fileNames.length + 2;
        }

        @Override
        public String getItem(int position) {
            if (position == 0) {
                return "(Current)";
            }
            if (position == 1) {
                return "(Stock)";
            }
            return fileNames[position - 2];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        int indexOfTheme(String fileName) {
            if (fileName.equals("(Current)")) {
                return 0;
            }
            if (fileName.equals("(Stock)")) {
                return 1;
            }
            for (int i=0; i<fileNames.length; i++) {
                if (fileName.equals(fileNames[i])) {
                    return i+2;
                }
            }
            return -1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                ImageView imageView;

                // A recycled header TextView cannot become an image row, so a new ImageView is
                // built; other recycled views are cast to ImageView.
                if (convertView == null || convertView instanceof TextView) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    imageView = new ImageView(context);
                    imageView.setLayoutParams(layoutParams);

                } else {
                    // Only header TextViews and these ImageViews are ever returned, so the cast
                    // holds for any recycled view that is not a TextView.
                    imageView = (ImageView) convertView;
                }

                try {
                    // The list is fetched again per bind and indexed with position - 2, matching
                    // the order used for fileNames.
                    List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                            ("power_panel/" + folder);
                    // Tinted with the adapter's current color through ThemePanelData.tintBitmap; a
                    // failure leaves the row empty.
                    Bitmap bitmap = ThemePanelData.tintBitmap(BitmapUtils
                            .decodeZipEntry(ThemeResources.expansionFile, entryList.get
                                    (position - 2).mFileName), tintColor);
                    imageView.setImageBitmap(bitmap);
                } catch (Exception ex) {
                    imageView.setImageDrawable(null);
                }

                iconView = imageView;

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    /**
     * Grid of power panel slots. Theme entries show their name and a 75 dp icon tinted with their
     * primary color; sound entries show "Sound" and an icon tinted with their color. The type test
     * reads ThemePanelData.entries while the shown data is read from items at the same position,
     * so both arrays must line up.
     */
    static class PowerPanelGridAdapter extends BaseAdapter {

        private Context context;
        /**
         * Must have at least as many elements as ThemePanelData.entries, since getCount follows
         * that array and getItem and getView index this one.
         */
        private Object[] items;

        PowerPanelGridAdapter(Context c, Object[] items) {
            context = c;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Count comes from the shared ThemePanelData.entries, not from items.
            return ThemePanelData.entries.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the object from items, not from ThemePanelData.entries, at the same
            // position.
            return items[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Resources are needed for dp conversion and the bundled current and stock drawables.
            Resources resources = context.getResources();
            TextView textView;

            // Cells are 100 dp squares with a border background, bold 11 sp single-line text and 4
            // dp padding; the icon sits above the text as a compound drawable.
            if (convertView == null) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                // 4 dp converted once and used both for the padding and for the gap between icon
                // and text.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                        resources.getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setMaxLines(1);
                textView.setTextSize(11);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setBackgroundResource(R.drawable.border);
                textView.setCompoundDrawablePadding(padding);
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                        resources.getDisplayMetrics());
                textView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            } else {
                // Every cell is a TextView built above, so a recycled view is cast directly.
                textView = (TextView) convertView;
            }

            // The class of the shared entry decides the cell kind; the cast below then applies to
            // items at the same position.
            if (ThemePanelData.entries[position] instanceof ThemePanelData.ThemePanelEntry) {
                ThemePanelData.ThemePanelEntry entry = (ThemePanelData.ThemePanelEntry) items[position];
                textView.setText(entry.name);
                try {
                    // Icons are scaled to 75 dp square inside the 100 dp cell.
                    int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75,
                            resources.getDisplayMetrics());
                    // (Current) and (Stock) use bundled drawables scaled with smoothing; any other
                    // file name is decoded from the zip, tinted and scaled without smoothing. Any
                    // failure is swallowed and leaves the cell's compound drawable as it was.
                    if (entry.fileName.equals("(Current)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.current, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else if (entry.fileName.equals("(Stock)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.stock, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else {
                        // The entry's fileName is a full zip path, passed to decodeZipEntry
                        // without any folder prefix.
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(ThemePanelData.tintBitmap(BitmapUtils.decodeZipEntry(
                                                ThemeResources.expansionFile, entry.fileName), entry.primaryColor),
                                                iconSize, iconSize, false)), null, null);
                    }
                } catch (Exception ignored) {
                }
            } else if (ThemePanelData.entries[position] instanceof ThemePanelData.SoundEntry) {
                // Sound entries always show the fixed label "Sound", whatever their file is.
                ThemePanelData.SoundEntry entry = (ThemePanelData.SoundEntry) items[position];
                textView.setText("Sound");
                try {
                    int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75,
                            resources.getDisplayMetrics());
                    if (entry.fileName.equals("(Current)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.current, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else if (entry.fileName.equals("(Stock)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.stock, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else {
                        // Sound icons are tinted with the sound entry's single color field.
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(ThemePanelData.tintBitmap(BitmapUtils.decodeZipEntry(
                                                ThemeResources.expansionFile, entry.fileName), entry.color),
                                                iconSize, iconSize, false)), null, null);
                    }
                } catch (Exception ignored) {
                }
            }

            return textView;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Same as PowerPanelIconAdapter but over shortcuts_panel/<folder> in the zip, tinting through
     * ShortcutPanelData.tintBitmap.
     */
    static class ShortcutsPanelAdapter extends BaseAdapter {

        private Context context;
        private int tintColor;
        private String folder;
        private String[] fileNames;

        ShortcutsPanelAdapter(Context c, int tintColor, String folder) {
            context = c;
            this.tintColor = tintColor;
            this.folder = folder;
            // A failure while listing, including a null list, leaves an empty array and only the
            // two text rows.
            try {
                List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                        ("shortcuts_panel/" + folder);
                fileNames = new String[entryList.size()];
                for (int i = 0; i < entryList.size(); i++) {
                    fileNames[i] = entryList.get(i).mFileName.toString();
                }
            } catch (Exception ex) {
                fileNames = new String[0];
            }
        }

        void setTintColor(int tintColor) {
            this.tintColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fileNames.length + 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                ImageView imageView;

                // A recycled header TextView cannot become an image row, so a new 50 dp ImageView
                // is built for it.
                if (convertView == null || convertView instanceof TextView) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    imageView = new ImageView(context);
                    imageView.setLayoutParams(layoutParams);

                } else {
                    imageView = (ImageView) convertView;
                }

                try {
                    // The list is fetched again on each bind and indexed with position - 2, in the
                    // same order used for fileNames.
                    List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                            ("shortcuts_panel/" + folder);
                    // Decoded and tinted with the adapter's current color each time the row is
                    // drawn; a failure leaves the row empty.
                    imageView.setImageBitmap(ShortcutPanelData.tintBitmap(BitmapUtils
                            .decodeZipEntry(ThemeResources.expansionFile, entryList.get
                                    (position - 2).mFileName), tintColor));
                } catch (Exception ex) {
                    imageView.setImageDrawable(null);
                }

                iconView = imageView;

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }

        /**
         * (Current) and (Stock) are the fixed strings for the two header rows; other positions
         * return full zip paths.
         */
        @Override
        public String getItem(int position) {
            if (position == 0) {
                return "(Current)";
            }
            if (position == 1) {
                return "(Stock)";
            }
            return fileNames[position - 2];
        }

        /**
         * Inverse of getItem: 0 and 1 for the header strings, the file's index plus 2 for a known
         * path, otherwise -1.
         */
        int indexOfTheme(String fileName) {
            if (fileName.equals("(Current)")) {
                return 0;
            }
            if (fileName.equals("(Stock)")) {
                return 1;
            }
            for (int i=0; i<fileNames.length; i++) {
                if (fileName.equals(fileNames[i])) {
                    return i+2;
                }
            }
            return -1;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Same as PowerPanelThemeAdapter but over shortcuts_panel/<entry.name>, showing each file
     * tinted with the shortcut entry's primary and secondary colors.
     */
    static class ShortcutsPanelThemeAdapter extends BaseAdapter {

        private Context context;
        private ShortcutPanelData.ShortcutEntry entry;
        private String folder;
        private String[] fileNames;

        /**
         * The entry supplies both the folder name and the two colors read on each bind.
         */
        ShortcutsPanelThemeAdapter(Context c, ShortcutPanelData.ShortcutEntry entry) {
            context = c;
            this.entry = entry;
            folder = entry.name;
            // Fetched outside the try, so only a null list is caught (by size() throwing); it then
            // leaves an empty array.
            List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                    ("shortcuts_panel/" + folder);
            try {
                fileNames = new String[entryList.size()];
                for (int i = 0; i < entryList.size(); i++) {
                    fileNames[i] = entryList.get(i).mFileName;
                }
            } catch (Exception ex) {
                fileNames = new String[0];
            }
        }

        int indexOfTheme(String fileName) {
            if (fileName.equals("(Current)")) {
                return 0;
            }
            if (fileName.equals("(Stock)")) {
                return 1;
            }
            for (int i=0; i<fileNames.length; i++) {
                if (fileName.equals(fileNames[i])) {
                    return i+2;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return fileNames.length + 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View iconView;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.shortcut2_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(context);
                    iconView = inflater.inflate(R.layout.shortcut2_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                ImageView image1 = iconView.findViewById(R.id.imageView1);
                ImageView image2 = iconView.findViewById(R.id.imageView2);

                // Fetched again on each bind; the two images below index it with position - 2.
                List<ZipResourceFile.ZipEntryRO> entryList = ThemeResources.expansionFile.getEntriesAt
                        ("shortcuts_panel/" + folder);

                try {
                    image1.setImageBitmap(ShortcutPanelData.tintBitmap(BitmapUtils
                            .decodeZipEntry(ThemeResources.expansionFile, entryList.get
                                    (position - 2).mFileName), entry.primaryColor));
                } catch (Exception ex) {
                    image1.setImageDrawable(null);
                }

                try {
                    image2.setImageBitmap(ShortcutPanelData.tintBitmap(BitmapUtils
                            .decodeZipEntry(ThemeResources.expansionFile, entryList.get
                                    (position - 2).mFileName), entry.secondaryColor));
                } catch (Exception ex) {
                    image2.setImageDrawable(null);
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics()));
                    textView = new TextView(context);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }

        @Override
        public String getItem(int position) {
            if (position == 0) {
                return "(Current)";
            }
            if (position == 1) {
                return "(Stock)";
            }
            return fileNames[position - 2];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Grid of shortcut panel slots, like PowerPanelGridAdapter with a third kind: RecordEntry
     * cells labeled "Record" and tinted with their color. The kind is tested on
     * ShortcutPanelData.entries while the data is cast from items at the same position, so both
     * arrays must line up.
     */
    static class ShortcutsPanelGridAdapter extends BaseAdapter {

        private Context context;
        private Object[] items;

        ShortcutsPanelGridAdapter(Context c, Object[] items) {
            context = c;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Count follows the shared ShortcutPanelData.entries, so items must be at least that
            // long.
            return ShortcutPanelData.entries.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Resources resources = context.getResources();
            TextView textView;

            if (convertView == null) {
                textView = new TextView(context);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                        resources.getDisplayMetrics());
                textView.setPadding(padding, padding, padding, padding);
                textView.setMaxLines(1);
                textView.setTextSize(11);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setBackgroundResource(R.drawable.border);
                textView.setCompoundDrawablePadding(padding);
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                        resources.getDisplayMetrics());
                textView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            } else {
                textView = (TextView) convertView;
            }

            // Three kinds are handled; an entry of any other class leaves the cell's text and icon
            // as they were.
            if (ShortcutPanelData.entries[position] instanceof ShortcutPanelData.ShortcutEntry) {
                ShortcutPanelData.ShortcutEntry entry = (ShortcutPanelData.ShortcutEntry) items[position];
                textView.setText(entry.name);
                try {
                    int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75,
                            resources.getDisplayMetrics());
                    if (entry.fileName.equals("(Current)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.current, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else if (entry.fileName.equals("(Stock)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.stock, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(ShortcutPanelData.tintBitmap(BitmapUtils.decodeZipEntry(
                                                ThemeResources.expansionFile, entry.fileName), entry.primaryColor),
                                                iconSize, iconSize, false)), null, null);
                    }
                } catch (Exception ignored) {
                }
            } else if (ShortcutPanelData.entries[position] instanceof ShortcutPanelData.SoundEntry) {
                ShortcutPanelData.SoundEntry entry = (ShortcutPanelData.SoundEntry) items[position];
                textView.setText("Sound");
                try {
                    int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75,
                            resources.getDisplayMetrics());
                    if (entry.fileName.equals("(Current)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.current, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else if (entry.fileName.equals("(Stock)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.stock, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(ShortcutPanelData.tintBitmap(BitmapUtils.decodeZipEntry(
                                                ThemeResources.expansionFile, entry.fileName), entry.color),
                                                iconSize, iconSize, false)), null, null);
                    }
                } catch (Exception ignored) {
                }
            } else if (ShortcutPanelData.entries[position] instanceof ShortcutPanelData.RecordEntry) {
                // Record cells use the same current, stock and zip-image rules as the other two
                // kinds.
                ShortcutPanelData.RecordEntry entry = (ShortcutPanelData.RecordEntry) items[position];
                textView.setText("Record");
                try {
                    int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75,
                            resources.getDisplayMetrics());
                    if (entry.fileName.equals("(Current)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.current, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else if (entry.fileName.equals("(Stock)")) {
                        Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(resources,
                                R.drawable.stock, null)).getBitmap();
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true)), null, null);
                    } else {
                        // Tinted with the record entry's single color and scaled to 75 dp without
                        // smoothing.
                        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                                new BitmapDrawable(context.getResources(),
                                        Bitmap.createScaledBitmap(ShortcutPanelData.tintBitmap(BitmapUtils.decodeZipEntry(
                                                ThemeResources.expansionFile, entry.fileName), entry.color),
                                                iconSize, iconSize, false)), null, null);
                    }
                } catch (Exception ignored) {
                }
            }

            return textView;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    static FontListAdapter fontAdapter;

    /**
     * Spinner of fonts from ThemeResources.assetIndex.fonts: position 0 is the current item,
     * position 1 the default item when showDefault is set, and font rows follow offset by one or
     * two. Each font row is drawn in its own typeface from assetIndex.fontTypefaces, which must be
     * index-aligned with fonts.
     */
    static class FontListAdapter extends BaseAdapter {

        private Context c;
        private boolean showDefault;

        public FontListAdapter(Context c, boolean showDefault) {
            this.c = c;
            this.showDefault = showDefault;
        }

        @Override
        public int getCount() {
            // e.g. 10 fonts give 12 rows with showDefault and 11 without.
            return ThemeResources.assetIndex.fonts.size() + (showDefault ? 2 : 1);
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            // Header rows return null; a font row maps to fonts.get(position - 2) or
            // fonts.get(position - 1) depending on showDefault.
            return position < (showDefault ? 2 : 1) ? null
                    : ThemeResources.assetIndex.fonts.get((showDefault ? position - 2 : position - 1));
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every row is a TextView, so the recycled view can be cast directly; null means a new
            // one is built below.
            TextView tv = (TextView) convertView;

            if (tv == null) {

                tv = new TextView(c);

                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams
                        (AbsListView.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension
                                (TypedValue.COMPLEX_UNIT_DIP, 50, c.getResources()
                                        .getDisplayMetrics()));

                tv.setLayoutParams(layoutParams);
                // 20 dp text at a fixed 50 dp row height.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                tv.setGravity(Gravity.CENTER);

            }

            // Without showDefault, position 1 falls through to the font branch and shows the first
            // font.
            if (position == 0) {
                tv.setText(R.string.current_item);
                // The typeface is reset on header rows because a recycled row may still carry a
                // font's typeface.
                tv.setTypeface(Typeface.DEFAULT);
            }  else if (position == 1 && showDefault) {
                tv.setText(R.string.default_item);
                tv.setTypeface(Typeface.DEFAULT);
            } else {
                // Label is the font's file name with directory and extension removed.
                tv.setText(BitmapUtils.stripExtension(BitmapUtils.fileNameOf(ThemeResources.assetIndex.fonts.get((showDefault
                        ? position - 2 : position - 1)).mFileName)));
                // Typeface taken by the same shifted index as the label, so the two arrays must
                // stay in step.
                tv.setTypeface(ThemeResources.assetIndex.fontTypefaces[(showDefault
                        ? position - 2 : position - 1)]);
            }

            return tv;
        }
    }

    static UnlockStyleAdapter unlockStyleAdapter;

    /**
     * Spinner of unlock styles: current and stock text rows, a custom image row at position 2, and
     * ThemeResources.assetIndex.unlockStyles from position 3 on; getItem returns null for all
     * three leading rows. setCustomFile stores the user's file and redraws.
     */
    static class UnlockStyleAdapter extends BaseAdapter {

        /**
         * User-picked image for the custom row, or null; getView may reset it to null when the
         * file has disappeared.
         */
        private File customFile = null;
        private Context c;
        private boolean showPreview;

        UnlockStyleAdapter(Context c, boolean showPreview) {
            this.c = c;
            this.showPreview = showPreview;
        }

        /**
         * May return null after a redraw found the file missing from disk.
         */
        File getCustomFile() {
            return customFile;
        }

        @Override
        public int getCount() {
            // Three fixed rows then one per style, e.g. 4 styles give 7 rows.
            return ThemeResources.assetIndex.unlockStyles.size() + 3;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View iconView;
            ImageView image;
            TextView text;

            // Position 2 and the style rows share the icon-and-text layout; only 0 and 1 are plain
            // text rows.
            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(c);
                    iconView = inflater.inflate(R.layout.app_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(c);
                    iconView = inflater.inflate(R.layout.app_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                image = iconView.findViewById(R.id.iconImage);
                text = iconView.findViewById(R.id.iconText);

                c.getAssets();

                // The custom row shows the picked file through Glide, or no image when none is
                // set.
                if (position == 2) {
                    text.setText(R.string.custom);
                    try {
                        // A file that no longer exists is forgotten here, while drawing, so
                        // getCustomFile returns null from then on.
                        if (customFile != null) {
                            if (!customFile.exists()) {
                                customFile = null;
                                image.setImageDrawable(null);
                            }
                            Glide.with(c).load(customFile).into(image);
                        } else {
                            image.setImageDrawable(null);
                        }
                    } catch (Exception ex) {
                        image.setImageDrawable(null);
                    }
                } else {
                    List<ZipResourceFile.ZipEntryRO> styles = ThemeResources.assetIndex.unlockStyles;
                    // The label is the text between the first separator and the final character of
                    // the entry name; e.g. "unlock/Ripple/" gives "Ripple".
                    text.setText(styles.get(position - 3).mFileName.substring(ThemeResources.assetIndex.unlockStyles.get(position - 3).mFileName.indexOf(File.separator) + 1, ThemeResources.assetIndex.unlockStyles.get(position - 3).mFileName.length() - 1));

                    try {
                        // The row image is portal_ring_inner_holo.png inside the style's folder in
                        // the zip; a missing file leaves no image.
                        image.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(ThemeResources.assetIndex.unlockStyles.get(position - 3).mFileName + "portal_ring_inner_holo.png"), null));
                    } catch (Exception ex) {
                        image.setImageDrawable(null);
                    }
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, c.getResources().getDisplayMetrics()));
                    textView = new TextView(c);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }

        /**
         * Redraws so the custom row shows the new file at once.
         */
        void setCustomFile(File file) {
            this.customFile = file;
            notifyDataSetChanged();
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            // Positions 0 to 2 have no zip entry; style rows are shifted by three.
            return position < 3 ? null : ThemeResources.assetIndex.unlockStyles.get(position - 3);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    static PreviewFileAdapter previewFileAdapter;

    /**
     * Spinner of lock styles from assetIndex.lockStyles after current and stock rows; isPreview
     * chooses whether each row shows the style's Preview.png or its portal_ring_inner_holo.png.
     */
    static class PreviewFileAdapter extends BaseAdapter {

        private Context c;
        private boolean isPreview;

        PreviewFileAdapter(Context c, boolean isPreview) {
            this.c = c;
            this.isPreview = isPreview;
        }

        @Override
        public int getCount() {
            // Two text rows plus one per lock style.
            return ThemeResources.assetIndex.lockStyles.size() + 2;
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            // Header rows return null; style rows are shifted by two.
            return position < 2 ? null : ThemeResources.assetIndex.lockStyles.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View iconView;
            ImageView image;
            TextView text;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(c);
                    iconView = inflater.inflate(R.layout.app_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(c);
                    iconView = inflater.inflate(R.layout.app_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                image = iconView.findViewById(R.id.iconImage);
                text = iconView.findViewById(R.id.iconText);

                c.getAssets();

                // Label is the part of the entry name between the first separator and the final
                // character, as in UnlockStyleAdapter.
                text.setText(ThemeResources.assetIndex.lockStyles.get(position - 2).mFileName.substring(ThemeResources.assetIndex.lockStyles.get(position - 2).mFileName.indexOf(File.separator) + 1, ThemeResources.assetIndex.lockStyles.get(position - 2).mFileName.length() - 1));

                try {

                    // The chosen file name is appended to the style's folder path inside the zip;
                    // a missing file clears the image.
                    image.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(ThemeResources.assetIndex.lockStyles.get(position - 2).mFileName + (isPreview ? "Preview.png" : "portal_ring_inner_holo.png")), null));

                } catch (Exception ex) {
                    image.setImageDrawable(null);
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, c.getResources().getDisplayMetrics()));
                    textView = new TextView(c);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }
    }

    /**
     * Six instances of the same class, one for each navigation key or icon folder.
     */
    static SysbarIconAdapter emui4BackAdapter;
    static SysbarIconAdapter emui4HomeAdapter;
    static SysbarIconAdapter emui4RecentAdapter;
    static SysbarIconAdapter emui4MenuAdapter;
    static SysbarIconAdapter emui4NotificationAdapter;
    static SysbarIconAdapter emui4HighlightAdapter;

    /**
     * Spinner for one navigation bar icon (folder, such as back or home) across the sets in
     * entries, after current and stock rows. Variant 4 adds a custom-file row at position 2 and
     * shows icons untinted; other variants start sets at position 2 and tint them with the shared
     * sysbarSettings.iconColor.
     */
    static class SysbarIconAdapter extends BaseAdapter {

        /**
         * User-picked image for variant 4's custom row; getView may reset it to null when the file
         * is gone.
         */
        private File customFile = null;
        private Context c;
        private List<ZipResourceFile.ZipEntryRO> entries;
        /**
         * Decides the row layout: 4 adds the custom row and skips tinting, any other value does
         * neither.
         */
        private int variant;
        private String folder;

        /**
         * folder names both the subfolder inside each set and the file name, so "home" reads
         * home/ic_sysbar_home.png.
         */
        SysbarIconAdapter(Context c, List<ZipResourceFile.ZipEntryRO> entries, String folder, int variant) {
            this.c = c;
            this.entries = entries;
            this.variant = variant;
            this.folder = folder;
        }

        File getCustomFile() {
            return customFile;
        }

        // Variant 4 has an extra "custom" item at position 2
        @Override
        public int getCount() {
            // e.g. 5 sets give 8 rows for variant 4 and 7 for other variants.
            if (variant == 4) {
                return entries.size() + 3;
            }
            return entries.size() + 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View iconView;
            ImageView image;
            TextView text;

            if (!(position == 0 || position == 1)) {
                if (convertView == null) {

                    LayoutInflater inflater = LayoutInflater.from(c);
                    iconView = inflater.inflate(R.layout.icon_spinneritem, parent, false);

                } else if (convertView instanceof TextView) {

                    LayoutInflater inflater = LayoutInflater.from(c);
                    iconView = inflater.inflate(R.layout.icon_spinneritem, parent, false);

                } else {
                    iconView = convertView;
                }

                image = iconView.findViewById(R.id.iconImage);
                text = iconView.findViewById(R.id.iconText);

                // Only variant 4 has a custom row; for other variants position 2 is the first set.
                if (position == 2 && variant == 4) {
                    text.setText(R.string.custom);
                    try {
                        if (customFile != null) {
                            if (!customFile.exists()) {
                                customFile = null;
                                image.setImageDrawable(null);
                            }
                            Glide.with(c).load(customFile).into(image);
                        } else {
                            image.setImageDrawable(null);
                        }
                    } catch (Exception ex) {
                        image.setImageDrawable(null);
                    }
                } else {

                    // Set index is position - 3 for variant 4 and position - 2 otherwise, matching
                    // getItem.
                    String file = variant == 4 ? entries.get(position - 3).mFileName : entries.get(position - 2).mFileName;
                    // Strips the text up to the first separator and the trailing character; e.g.
                    // "sysbar/set4/dark_glass-v2/" becomes "set4/dark_glass-v2".
                    String name = file.substring(file.indexOf(File.separator) + 1, file.length() - 1);
                    // Then drops everything up to the next separator and turns _ and - into
                    // spaces, so the example above shows "dark glass v2".
                    text.setText(name.substring(name.indexOf(File.separator) + 1, name.length()).replace('_', ' ').replace('-', ' '));

                    try {

                        if (variant == 4) {
                            // Icon path is the set folder, then folder/, then
                            // ic_sysbar_<folder>.png; variant 4 shows it untinted.
                            image.setImageDrawable(Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(entries.get(position - 3).mFileName + folder + "/" + "ic_sysbar_" + folder + ".png"), null));
                        } else {
                            // Other variants read the same path from position - 2 and tint it with
                            // the shared icon color, as SysbarSetAdapter does for type 5.
                            Drawable drawable = Drawable.createFromStream(ThemeResources.expansionFile.getInputStream(entries.get(position - 2).mFileName + folder + "/" + "ic_sysbar_" + folder + ".png"), null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                DrawableCompat.setTint(drawable, ThemeResources.sysbarSettings.iconColor);
                            } else {
                                drawable.mutate().setColorFilter(ThemeResources.sysbarSettings.iconColor, PorterDuff.Mode.SRC_IN);
                            }
                            image.setImageDrawable(drawable);
                        }
                    } catch (Exception ex) {
                        image.setImageDrawable(null);
                    }
                }

            } else {
                if (convertView instanceof TextView) {
                    iconView = convertView;
                } else {
                    iconView = null;
                }

                TextView textView = null;

                if (iconView == null) {

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                            .COMPLEX_UNIT_DIP, 50, c.getResources().getDisplayMetrics()));
                    textView = new TextView(c);
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(layoutParams);

                } else {
                    textView = (TextView) iconView;
                }

                if (position == 0) {
                    textView.setText(R.string.current_item);
                } else {
                    textView.setText(R.string.stock);
                }

                iconView = textView;
            }

            return iconView;
        }

        void setCustomFile(File file) {
            this.customFile = file;
            notifyDataSetChanged();
        }

        @Override
        public ZipResourceFile.ZipEntryRO getItem(int position) {
            if (variant == 4) {
                // Variant 4 returns null for positions 0 to 2; other variants only for 0 and 1.
                return position < 3 ? null : entries.get(position - 3);
            }
            return position < 2 ? null : entries.get(position - 2);
        }

        /**
         * Writes the shared ThemeResources.sysbarSettings.iconColor, so every adapter that reads
         * it redraws in the new color, not only this one.
         */
        public void setIconTint(int tintColor) {
            ThemeResources.sysbarSettings.iconColor = tintColor;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Six more instances of the same class, with their own entries and folders.
     */
    static SysbarIconAdapter emui5BackAdapter;
    static SysbarIconAdapter emui5HomeAdapter;
    static SysbarIconAdapter emui5RecentAdapter;
    static SysbarIconAdapter emui5MenuAdapter;
    static SysbarIconAdapter emui5NotificationAdapter;
    static SysbarIconAdapter emui5HighlightAdapter;

    /**
     * Expandable list of magazine catalogs and their images, with an add-catalog group after the
     * last catalog and an add-image child after each catalog's last image. getGroup and getChild
     * return null for those extra rows, which callers check to tell an add action from a real
     * item.
     */
    static class MagazineAdapter extends BaseExpandableListAdapter {

        private Context context;
        /**
         * Catalog and image lists are read live on each call, so changes show after the next
         * notify.
         */
        private MagazineData.Magazine magazine;

        MagazineAdapter(Context c, MagazineData.Magazine magazine) {
            context = c;
            this.magazine = magazine;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            // The last child of each catalog is the "add image" item
            if (childPosition == magazine.catalogs.get(groupPosition).images.size()) {
                // Add-image rows are new 91 dp TextViews on every bind; recycled views are not
                // used for them.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 91, context.getResources().getDisplayMetrics()));
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setText(R.string.add_image);
                return textView;
            }

            // Real image rows reuse a recycled inflated row, and replace a recycled TextView with
            // a fresh inflation.
            MagazineData.Magazine.Image image = magazine.catalogs.get(groupPosition).images.get(childPosition);
            LayoutInflater inflater = LayoutInflater.from(context);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.magazine_image_listviewitem, parent, false);
            } else if (convertView instanceof TextView) {
                convertView = inflater.inflate(R.layout.magazine_image_listviewitem, parent, false);
            }

            ImageView srcImage = convertView.findViewById(R.id.srcImageView);
            TextView titleText = convertView.findViewById(R.id.titleTextView);
            TextView moreText = convertView.findViewById(R.id.moreTextView);
            // Glide loads the image source asynchronously into the thumbnail.
            Glide.with(context).load(image.source).into(srcImage);
            // Empty title and description fall back to the no_title and no_description strings.
            titleText.setText(image.title.isEmpty() ? context.getString(R.string.no_title) : image.title);
            moreText.setText(image.description.isEmpty() ? context.getString(R.string.no_description)
                    : image.description);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The add-catalog group has no children; each real catalog has its images plus one
            // add-image row, e.g. 3 images give 4.
            return magazine.catalogs.size() == groupPosition ? 0
                    : magazine.catalogs.get(groupPosition).images.size() + 1;
        }

        @Override
        public int getGroupCount() {
            // One more than the catalog count, for the add-catalog group.
            return magazine.catalogs.size() + 1;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The last group is the "add catalog" item
            if (groupPosition == magazine.catalogs.size()) {
                // Any recycled TextView is returned unchanged, on the basis that it was an earlier
                // add-catalog row.
                if (convertView instanceof TextView) {
                    return convertView;
                }

                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 54, context.getResources().getDisplayMetrics()));
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(layoutParams);
                // Semi-transparent gray given as an ARGB int, the same color used for real catalog
                // rows.
                textView.setBackgroundColor(0x99A9A9A9);
                textView.setText(R.string.add_catalog);
                return textView;
            }

            // A real catalog drawn while collapsed is expanded at once, so catalogs stay open;
            // parent must be an ExpandableListView or the cast throws ClassCastException.
            if (!isExpanded) {
                ((ExpandableListView) parent).expandGroup(groupPosition);
            }

            MagazineData.Magazine.Catalog catalog = magazine.catalogs.get(groupPosition);
            LayoutInflater inflater = LayoutInflater.from(context);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.magazine_catalog_listviewitem, parent, false);
                // The background is set only when a row is inflated; recycled catalog rows keep it
                // from their first bind.
                convertView.setBackgroundColor(0x99A9A9A9);
            } else if (convertView instanceof TextView) {
                convertView = inflater.inflate(R.layout.magazine_catalog_listviewitem, parent, false);
                convertView.setBackgroundColor(0x99A9A9A9);
            }

            ImageView srcImage = convertView.findViewById(R.id.srcImageView);
            TextView titleText = convertView.findViewById(R.id.titleTextView);
            TextView moreText = convertView.findViewById(R.id.moreTextView);
            // The catalog cover is loaded by Glide into the row image.
            Glide.with(context).load(catalog.cover).into(srcImage);
            titleText.setText(catalog.title.isEmpty() ? context.getString(R.string.no_title) : catalog.title);
            // Second line shows whether the catalog is selected.
            moreText.setText(context.getString(catalog.selected ? R.string.selected : R.string.not_selected));

            return convertView;
        }

        @Override
        public MagazineData.Magazine.Image getChild(int groupPosition, int childPosition) {
            // Null marks the add-image child, whose index equals the catalog's image count.
            return magazine.catalogs.get(groupPosition).images.size() == childPosition ? null
                    : magazine.catalogs.get(groupPosition).images.get(childPosition);
        }

        @Override
        public MagazineData.Magazine.Catalog getGroup(int groupPosition) {
            // Null marks the add-catalog group, whose index equals the catalog count.
            return magazine.catalogs.size() == groupPosition ? null : magazine.catalogs.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            // Every id is 0, so ids cannot be stable; false tells the list not to rely on them.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child can be selected, including the add-image row.
            return true;
        }
    }
}
