/*
 * Robolectric tests drive the Icons tile of MainActivity through AppHost, from the settings screen
 * to the options screen and the custom app icons page. Before each test, phone() empties the
 * static IconLoader.customIcons list, registers two launcher apps with the shadow package manager
 * and saves one 8-pixel square PNG, so the album picker has exactly one image. The helpers view
 * and tap resolve ids against whichever fragment is currently shown, and pickImageFor replays the
 * album and crop activities by feeding their results back to the main activity. Row icons are told
 * apart by bitmap width: the picked image gives PHOTO, and the installed icon gives 0.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * The Icons tile: settings screen, icon options and the custom app icons page, as a user goes
 * through them with two launcher apps and one image on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconsTest {
    /**
     * Side of the square test image saved in phone(); a row showing a picked custom icon is
     * expected to report this width.
     */
    static final int PHOTO = 8;
    /**
     * Assigned by openIcons, so each test calls that first; view, tap, row and pickImageFor all
     * depend on it.
     */
    MainActivity activity;

    @Before
    public void phone() throws Exception {
        // customIcons is static and outlives a single test, so it is cleared here; assertions that
        // a row shows width 0 rely on starting with no custom icons.
        IconLoader.customIcons.clear();
        addLauncherApp("com.example.camera", "Camera");
        addLauncherApp("com.example.clock", "Clock");
        // Written under the external Pictures folder so the album screen lists it as its only
        // image, which pickImageFor selects at index 0.
        BitmapUtils.saveBitmap(Bitmap.createBitmap(PHOTO, PHOTO, Bitmap.Config.ARGB_8888), new File(Environment.getExternalStorageDirectory(), "Pictures/photo.png"), Bitmap.CompressFormat.PNG);
    }

    /**
     * Registers pkg.Main with a MAIN/LAUNCHER filter so the icons page lists it as an app. The
     * ActivityInfo is returned so a caller can give the activity its own icon, as the last test
     * does.
     */
    static ActivityInfo addLauncherApp(String pkg, String label) {
        ComponentName name = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(name);
        // This label is the row text that labels() and row() match against.
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(name, filter);
        return info;
    }

    void openIcons() throws Exception {
        activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.icons);
    }

    /**
     * Navigation replaces the shown fragment, so lookups always go through this rather than
     * through a cached view.
     */
    Fragment shown() {
        return AppHost.shown(activity);
    }

    <T extends View> T view(int id) {
        return shown().getView().findViewById(id);
    }

    void tap(int id) {
        // Each click is followed by AppHost.idle before the next lookup or assertion.
        view(id).performClick();
        AppHost.idle();
    }

    @Test
    public void settingsScreenKeepsOptionStyleAndSize() throws Exception {
        openIcons();
        assertTrue(shown() instanceof IconSettingsFragment);
        // The checkbox writes straight into the static IconLoader.optionChecked, with no Done
        // needed.
        tap(R.id.optionCheckBox);
        assertTrue(IconLoader.optionChecked);

        tap(R.id.optionsButton);
        assertTrue(shown() instanceof IconOptionsFragment);
        ((Spinner) view(R.id.styleSpinner)).setSelection(2);
        ((Spinner) view(R.id.sizeSpinner)).setSelection(1);
        // Done saves style 2 and size 1 and returns to the settings screen, where the checkbox is
        // still ticked.
        tap(R.id.doneButton);
        assertTrue(((CheckBox) view(R.id.optionCheckBox)).isChecked());

        tap(R.id.optionsButton);
        assertEquals(2, ((Spinner) view(R.id.styleSpinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) view(R.id.sizeSpinner)).getSelectedItemPosition());
        // Back leaves without saving.
        ((Spinner) view(R.id.sizeSpinner)).setSelection(0);
        tap(R.id.backButton);
        // The size was changed to 0 and then Back was pressed, so the saved index stays at the 1
        // that Done stored.
        assertEquals(1, IconSettings.iconSizeIndex);

        tap(R.id.pageButton);
        assertTrue(shown() instanceof IconPageFragment);
    }

    /** The labels of the rows on screen. */
    String labels() {
        ListView list = view(R.id.appsListView);
        StringBuilder labels = new StringBuilder();
        // Counts only child views the ListView has laid out, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.append(((TextView) list.getChildAt(i).findViewById(R.id.iconText)).getText()).append(';');
        }
        return labels.toString();
    }

    @Test
    public void searchFiltersAndClearListsAll() throws Exception {
        openIcons();
        tap(R.id.pageButton);
        // The two rows may come in either order, so only their presence is checked.
        assertTrue(labels().contains("Camera;") && labels().contains("Clock;"));
        ((EditText) view(R.id.searchEditText)).setText("cam");
        AppHost.idle();
        // Exact match: "cam" must keep Camera and drop Clock, which requires the filter to ignore
        // case.
        assertEquals("Camera;", labels());
        tap(R.id.clearSearchButton);
        assertTrue(labels().contains("Camera;") && labels().contains("Clock;"));
    }

    View row(String label) {
        ListView list = view(R.id.appsListView);
        // The loop has no end condition; if no row carries the label, getChildAt runs past the
        // last child, returns null and the lookup throws.
        for (int i = 0; ; i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.iconText)).getText().equals(label)) {
                return list.getChildAt(i);
            }
        }
    }

    /** The width of the custom icon file the row shows; 0 for the installed icon. */
    int rowIcon(String label) {
        return iconWidth(((ImageView) row(label).findViewById(R.id.iconImage)).getDrawable());
    }

    static int iconWidth(Drawable icon) {
        // Any drawable that is not a BitmapDrawable counts as 0, including the installed icon and
        // the ColorDrawable from packResources.
        return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap().getWidth() : 0;
    }

    /** Taps the app, picks the image in the album and lets the crop screen answer. */
    void pickImageFor(String label) {
        ListView list = view(R.id.appsListView);
        View row = row(label);
        // An item click, not a view click, because the page reacts through the list's item
        // listener.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The app must ask the album for a single image.
        assertEquals(1, pick.getIntExtra("limit", 0));
        Activity album = Robolectric.buildActivity(AlbumSelectActivity.class, pick).setup().get();
        // Takes the first child of the album's content view as its image list.
        ListView images = (ListView) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        images.performItemClick(images.getChildAt(0), 0, 0);
        // The album's result is handed back as the answer to the pick intent, which makes the app
        // start the crop screen next.
        shadowOf(activity).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // Whatever result code and intent the crop screen has set after setup are returned as the
        // answer to the crop intent.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppHost.idle();
    }

    @Test
    public void pickedIconShowsCancelUndoesDoneKeeps() throws Exception {
        openIcons();
        tap(R.id.pageButton);
        // Before any pick, Camera shows its installed icon.
        assertEquals(0, rowIcon("Camera"));
        pickImageFor("Camera");
        assertEquals(PHOTO, rowIcon("Camera"));
        assertEquals(0, rowIcon("Clock"));
        // Cancel drops the unsaved pick, so reopening the page shows width 0 again.
        tap(R.id.cancelButton);
        tap(R.id.pageButton);
        assertEquals(0, rowIcon("Camera"));

        pickImageFor("Camera");
        // After Done, the same pick survives reopening the page.
        tap(R.id.doneButton);
        tap(R.id.pageButton);
        assertEquals(PHOTO, rowIcon("Camera"));
    }

    @Test
    public void iconPackOffersItsIconsInsteadOfTheAlbum() throws Exception {
        ComponentName pack = new ComponentName("com.example.pack", "com.example.pack.Icons");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(pack);
        // An activity answering this action is what the page lists as an icon pack, at spinner
        // position 1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        openIcons();
        tap(R.id.pageButton);
        ((Spinner) view(R.id.iconPackSpinner)).setSelection(1);
        AppHost.idle();
        // This pack's data can't be read: the adapter says so, OK closes the message.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(error).getMessage().toString().startsWith("Can't load the icon pack data"));
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertFalse(error.isShowing());

        ListView list = view(R.id.appsListView);
        list.performItemClick(row("Camera"), list.getPositionForView(row("Camera")), 0);
        AlertDialog icons = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(icons.isShowing());
        // With a pack selected, tapping an app opens a chooser dialog and starts no album
        // activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Its "Current" row keeps the icon.
        shadowOf(icons).clickOnItem(0);
        AppHost.idle();
        assertEquals(0, rowIcon("Camera"));
        // Choosing row 0 stores no custom icon at all.
        assertTrue(IconLoader.customIcons.isEmpty());

        // With its data readable the pack lists its three icons; the dialog's field narrows them.
        ShadowPackageManager.resources.put(pack.getPackageName(), packResources("ic_alarm", "ic_phone_dialer", "ic_phone_book"));
        ((Spinner) view(R.id.iconPackSpinner)).setSelection(0);
        AppHost.idle();
        ((Spinner) view(R.id.iconPackSpinner)).setSelection(1);
        AppHost.idle();
        list.performItemClick(row("Camera"), list.getPositionForView(row("Camera")), 0);
        icons = ShadowAlertDialog.getLatestAlertDialog();
        // 4 = the "Current" row plus the three listed icons.
        assertEquals(4, icons.getListView().getCount());
        EditText search = (EditText) ApplicationsTest.find(icons.getWindow().getDecorView(), EditText.class);
        search.setText("Phone");
        // "Phone" matches ic_phone_dialer and ic_phone_book, and "Current" stays in the list: 1 +
        // 2 = 3, with ic_phone_book at position 2.
        assertEquals(3, icons.getListView().getCount());
        assertEquals("ic_phone_book", icons.getListView().getItemAtPosition(2));
        search.setText("");
        assertEquals(4, icons.getListView().getCount());
    }

    /**
     * An icon pack's resources: its drawable list (res/xml/drawable.xml) naming the icons, and a
     * drawable for each.
     */
    static Resources packResources(String... icons) {
        // For ("a", "b") this builds <resources><item drawable="a"/><item
        // drawable="b"/></resources>.
        StringBuilder xml = new StringBuilder("<resources>");
        for (String icon : icons) {
            xml.append("<item drawable=\"").append(icon).append("\"/>");
        }
        xml.append("</resources>");
        Resources app = RuntimeEnvironment.getApplication().getResources();
        // Anonymous Resources built on the app's own assets, metrics and configuration, overriding
        // only the three lookups the pack loader is expected to use.
        return new Resources(app.getAssets(), app.getDisplayMetrics(), app.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // Any xml lookup and every listed icon name resolve to the same id 1; other names
                // give 0.
                return type.equals("xml") || Arrays.asList(icons).contains(name) ? 1 : 0;
            }

            @Override
            public XmlResourceParser getXml(int id) {
                // The id is ignored, and each call returns a new parser positioned at the start of
                // the XML.
                try {
                    XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(new StringReader(xml.toString()));
                    // XmlResourceParser is an interface, so a dynamic proxy implements it by
                    // forwarding each call reflectively to the plain pull parser.
                    return (XmlResourceParser) Proxy.newProxyInstance(IconsTest.class.getClassLoader(),
                            new Class<?>[]{XmlResourceParser.class}, (proxy, method, args) -> method.invoke(parser, args));
                } catch (XmlPullParserException e) {
                    // getXml cannot throw the checked parser exception, so it is wrapped.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public Drawable getDrawable(int id, Theme theme) {
                // Every pack icon is a solid red ColorDrawable, so iconWidth reports 0 for it.
                return new ColorDrawable(Color.RED);
            }
        };
    }

    @Test
    public void activityIconBeforePackageIconBeforeInstalledAndCancelKeepsActivityIcons() throws Exception {
        // An activity with an icon of its own gets its custom icon as an activity entry.
        addLauncherApp("com.example.own", "Own").icon = R.drawable.no_pic;
        openIcons();
        tap(R.id.pageButton);
        pickImageFor("Own");
        tap(R.id.doneButton);
        tap(R.id.pageButton);
        pickImageFor("Camera");
        tap(R.id.cancelButton);
        tap(R.id.pageButton);
        assertEquals(PHOTO, rowIcon("Own"));
        // Cancelling Camera's pick leaves Own's earlier, saved icon in place.
        assertEquals(0, rowIcon("Camera"));

        // Own's activity icon is the crop; a package icon for Own shows only for its other activities.
        File packageIcon = new File(EditorState.workDir, "package.png");
        BitmapUtils.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), packageIcon, Bitmap.CompressFormat.PNG);
        // Own's entry is the only saved one, so it sits at index 0; withIcon attaches a 4-pixel
        // package icon to it.
        IconLoader.customIcons.set(0, IconLoader.customIcons.get(0).withIcon(packageIcon));
        // The activity's own crop (8) wins over the package icon for Main.
        assertEquals(PHOTO, iconWidth(IconLoader.loadActivityIcon(activity, "com.example.own", "com.example.own.Main")));
        // Other has no activity entry of its own, so it falls back to the 4-pixel package icon.
        assertEquals(4, iconWidth(IconLoader.loadActivityIcon(activity, "com.example.own", "com.example.own.Other")));
        // Clock has no custom entry and gets its installed icon, width 0.
        assertEquals(0, iconWidth(IconLoader.loadActivityIcon(activity, "com.example.clock", "com.example.clock.Main")));
    }
}
