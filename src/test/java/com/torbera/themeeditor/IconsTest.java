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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The Icons tile: settings screen, icon options and the custom app icons page, as a user goes
 * through them with two launcher apps and one image on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconsTest {
    static final int RED = 0xFFFF0000;
    MainActivity activity;

    @Before
    public void phone() throws Exception {
        IconLoader.customIcons.clear();
        addLauncherApp("com.example.camera", "Camera");
        addLauncherApp("com.example.clock", "Clock");
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(RED);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "red.png"))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static ActivityInfo addLauncherApp(String pkg, String label) {
        ComponentName name = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(name);
        info.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(name, filter);
        return info;
    }

    // TODO until main has "Home:": open the tile through AppHost.openHome()/openTile.
    void openIcons() throws Exception {
        activity = AppHost.start();
        EditorState.workDir = activity.getCacheDir();
        ThemeEditorAdapters.filterableLauncherAdapter = new ThemeEditorAdapters.FilterableLauncherAdapter(activity, false);
        ThemeEditorAdapters.iconPackAppAdapter = new ThemeEditorAdapters.IconPackAppAdapter(activity, true);
        activity.showFragment(new IconSettingsFragment(), true);
        AppHost.idle();
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    <T extends View> T view(int id) {
        return shown().getView().findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        AppHost.idle();
    }

    @Test
    public void settingsScreenKeepsOptionStyleAndSize() throws Exception {
        openIcons();
        assertTrue(shown() instanceof IconSettingsFragment);
        tap(R.id.optionCheckBox);
        assertTrue(IconLoader.optionChecked);

        tap(R.id.optionsButton);
        assertTrue(shown() instanceof IconOptionsFragment);
        ((Spinner) view(R.id.styleSpinner)).setSelection(2);
        ((Spinner) view(R.id.sizeSpinner)).setSelection(1);
        tap(R.id.doneButton);
        assertTrue(((CheckBox) view(R.id.optionCheckBox)).isChecked());

        tap(R.id.optionsButton);
        assertEquals(2, ((Spinner) view(R.id.styleSpinner)).getSelectedItemPosition());
        assertEquals(1, ((Spinner) view(R.id.sizeSpinner)).getSelectedItemPosition());
        // Back leaves without saving.
        ((Spinner) view(R.id.sizeSpinner)).setSelection(0);
        tap(R.id.backButton);
        assertEquals(1, IconSettings.iconSizeIndex);

        tap(R.id.pageButton);
        assertTrue(shown() instanceof IconPageFragment);
    }

    /** The labels of the rows on screen. */
    String labels() {
        ListView list = view(R.id.appsListView);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.append(((TextView) list.getChildAt(i).findViewById(R.id.iconText)).getText()).append(';');
        }
        return labels.toString();
    }

    @Test
    public void searchFiltersAndClearListsAll() throws Exception {
        openIcons();
        tap(R.id.pageButton);
        assertTrue(labels().contains("Camera;") && labels().contains("Clock;"));
        ((EditText) view(R.id.searchEditText)).setText("cam");
        AppHost.idle();
        assertEquals("Camera;", labels());
        tap(R.id.clearSearchButton);
        assertTrue(labels().contains("Camera;") && labels().contains("Clock;"));
    }

    View row(String label) {
        ListView list = view(R.id.appsListView);
        for (int i = 0; ; i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.iconText)).getText().equals(label)) {
                return list.getChildAt(i);
            }
        }
    }

    boolean rowIconIsRed(String label) {
        Drawable icon = ((ImageView) row(label).findViewById(R.id.iconImage)).getDrawable();
        return icon instanceof BitmapDrawable && pixel(icon) == RED;
    }

    /** Taps the app, picks the image in the album and lets the crop screen answer. */
    void pickImageFor(String label) {
        ListView list = view(R.id.appsListView);
        View row = row(label);
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("limit", 0));
        Activity album = Robolectric.buildActivity(AlbumSelectActivity.class, pick).setup().get();
        ListView images = (ListView) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        images.performItemClick(images.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppHost.idle();
    }

    @Test
    public void pickedIconShowsCancelUndoesDoneKeeps() throws Exception {
        openIcons();
        tap(R.id.pageButton);
        assertFalse(rowIconIsRed("Camera"));
        pickImageFor("Camera");
        assertTrue(rowIconIsRed("Camera"));
        assertFalse(rowIconIsRed("Clock"));
        tap(R.id.cancelButton);
        tap(R.id.pageButton);
        assertFalse(rowIconIsRed("Camera"));

        pickImageFor("Camera");
        tap(R.id.doneButton);
        tap(R.id.pageButton);
        assertTrue(rowIconIsRed("Camera"));
    }

    @Test
    public void iconPackOffersItsIconsInsteadOfTheAlbum() throws Exception {
        ComponentName pack = new ComponentName("com.example.pack", "com.example.pack.Icons");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(pack);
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
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Its "Current" row keeps the icon.
        shadowOf(icons).clickOnItem(0);
        AppHost.idle();
        assertFalse(rowIconIsRed("Camera"));
        assertTrue(IconLoader.customIcons.isEmpty());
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
        assertTrue(rowIconIsRed("Own"));
        assertFalse(rowIconIsRed("Camera"));

        Bitmap blue = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF0000FF);
        File blueFile = new File(activity.getCacheDir(), "blue.png");
        BitmapUtils.saveBitmap(blue, blueFile, Bitmap.CompressFormat.PNG);
        IconLoader.customIcons.set(0, IconLoader.customIcons.get(0).withIcon(blueFile));
        assertEquals(RED, pixel(IconLoader.loadActivityIcon(activity, "com.example.own", "com.example.own.Main")));
        assertEquals(0xFF0000FF, pixel(IconLoader.loadActivityIcon(activity, "com.example.own", "com.example.own.Other")));
        assertFalse(IconLoader.loadActivityIcon(activity, "com.example.clock", "com.example.clock.Main") instanceof BitmapDrawable
                && pixel(IconLoader.loadActivityIcon(activity, "com.example.clock", "com.example.clock.Main")) == RED);
    }

    static int pixel(Drawable icon) {
        return ((BitmapDrawable) icon).getBitmap().getPixel(0, 0);
    }
}
