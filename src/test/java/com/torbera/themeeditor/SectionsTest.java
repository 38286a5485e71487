/*
 * Drives the editor's section screens under Robolectric the way a user would. Each test opens the
 * home grid through AppHost and taps a tile. It then types into or taps views of the fragment that
 * AppHost.shown returns, and checks toasts, dialogs, the shown fragment and the static state kept
 * in ThemeConfig, ThemeResources and LockStyleSettings. The helpers view and click find views in
 * that fragment and call AppHost.idle after each tap before the next check. Image screens get
 * their picture from writePicture, which puts a red PNG on external storage, and from pickImage,
 * which plays out the album picker and crop activities the screen started for a result.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The description, fonts, preview, wallpaper and lock screen sections, from the home grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * Looks the id up only inside the view of the fragment AppHost.shown returns, so an id from
     * another screen gives null. The unchecked cast lets callers assign the result to any View
     * subtype, and a wrong type fails only at that assignment.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(MainActivity a, int id) {
        return (T) AppHost.shown(a).getView().findViewById(id);
    }

    static void click(MainActivity a, int id) {
        view(a, id).performClick();
        AppHost.idle();
    }

    /**
     * Waits for Glide, which decodes off the main thread, to put an image in.
     */
    static Bitmap loaded(ImageView image) throws InterruptedException {
        // Polls at most 200 times, 25 ms apart, so about five seconds, idling the host on each
        // round. If the drawable is still null after that, bitmap throws a NullPointerException
        // rather than the wait failing quietly.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(25);
            AppHost.idle();
        }
        return bitmap(image);
    }

    /**
     * The test picture, red, after its JPEG crop.
     */
    static boolean red(Bitmap bitmap) {
        // Only the top-left pixel is read. Thresholds are used instead of equality because JPEG
        // shifts pure red slightly: a pixel of (250, 3, 0) still counts as red.
        int pixel = bitmap.getPixel(0, 0);
        return Color.red(pixel) > 200 && Color.green(pixel) < 50;
    }

    static Bitmap bitmap(ImageView image) {
        // Throws ClassCastException when the drawable is not a BitmapDrawable, and
        // NullPointerException when there is none.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void descriptionNeedsAllFieldsUnlessTheThemesOwnIsKept() throws Exception {
        MainActivity a = AppHost.openHome();
        AppHost.openTile(a, R.string.description);
        int[] fields = {R.id.titleEdit, R.id.authorEdit, R.id.designerEdit, R.id.versionEdit, R.id.briefInfoEdit};
        // The box starts checked: after this click and one more, it reads checked on reopening. So
        // this click unchecks it and frees the fields for typing.
        click(a, R.id.keepDescriptionCheckBox);
        // Fills title through version with v0 to v3 and leaves the fifth field, brief info, empty.
        // Done must then refuse with the fill-all toast and stay on the form.
        for (int i = 0; i < 5; i++) {
            ((EditText) view(a, fields[i])).setText(i < 4 ? "v" + i : "");
        }
        click(a, R.id.doneButton);
        assertEquals(a.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.shown(a) instanceof FormFragment);
        ((EditText) view(a, R.id.briefInfoEdit)).setText("v4");
        // Once all five fields have text, Done returns to the home grid, and reopening the tile
        // shows the saved brief info.
        click(a, R.id.doneButton);
        assertTrue(AppHost.shown(a) instanceof HomeFragment);
        AppHost.openTile(a, R.string.description);
        assertEquals("v4", ((EditText) view(a, R.id.briefInfoEdit)).getText().toString());
        ((EditText) view(a, R.id.titleEdit)).setText("");
        // Checking the box again disables the fields, so Done succeeds even though the title is
        // now empty. The checked state and the disabled screen spinner are still there on
        // reopening.
        click(a, R.id.keepDescriptionCheckBox);
        assertFalse(view(a, R.id.titleEdit).isEnabled());
        click(a, R.id.doneButton);
        AppHost.openTile(a, R.string.description);
        assertTrue(((CheckBox) view(a, R.id.keepDescriptionCheckBox)).isChecked());
        assertFalse(view(a, R.id.screenSpinner).isEnabled());
    }

    @Test
    public void importPickKeepsTheChosenThemeOnReopening() throws Exception {
        // A second theme beside the one AppHost starts with gives the picker two entries. The test
        // taps position 1 and reads its file name back from the adapter, so nothing depends on the
        // listing order.
        AppHost.addTheme("second.hwt", "Second Theme");
        MainActivity a = AppHost.openHome();
        // Each row pairs a tile's title with the radio button that switches that screen to
        // importing from a theme.
        int[][] screens = {{R.string.fonts, R.id.RadioImportFont}, {R.string.wallpaper, R.id.RadioImportWP}};
        for (int[] screen : screens) {
            AppHost.openTile(a, screen[0]);
            click(a, screen[1]);
            click(a, R.id.PickButton);
            // The Pick dialog's custom view is the grid of theme files, and performItemClick on it
            // acts as the user's tap.
            GridView themes = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            assertEquals(2, themes.getCount());
            themes.performItemClick(null, 1, 0);
            String name = ((File) themes.getItemAtPosition(1)).getName();
            // Leaving and reopening the screen checks that the picked name outlives the fragment's
            // views.
            click(a, R.id.backButton);
            AppHost.openTile(a, screen[0]);
            assertEquals(name, ((TextView) view(a, R.id.themeTextView)).getText().toString());
            click(a, R.id.backButton);
        }
        // With no themes left, Pick only says so.
        for (File theme : ThemeResources.getUserThemesDir(a).listFiles()) {
            theme.delete();
        }
        AppHost.openTile(a, R.string.wallpaper);
        click(a, R.id.PickButton);
        // With no themes, the dialog carries only the cant_find_themes message and no grid.
        assertEquals(a.getString(R.string.cant_find_themes), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void customFontListsTheFontsAndRedrawsThePreviews() throws Exception {
        MainActivity a = AppHost.openHome();
        AppHost.openTile(a, R.string.fonts);
        click(a, R.id.nextButton);
        Spinner fonts = view(a, R.id.fontSpinner);
        // The spinner holds two entries ahead of the asset fonts, so n asset fonts give n + 2 rows
        // and row 2 is the first asset font. At least 4 rows means at least two asset fonts, which
        // the later selection of row 3 needs.
        assertEquals(ThemeResources.assetIndex.fonts.size() + 2, fonts.getCount());
        assertTrue(fonts.getCount() >= 4);
        // Asks the adapter for row 2 directly and checks that the row is drawn in the first asset
        // typeface.
        TextView row = (TextView) fonts.getAdapter().getView(2, null, fonts);
        assertEquals(ThemeResources.assetIndex.fontTypefaces[0], row.getTypeface());
        ImageView[] previews = {view(a, R.id.previewImage1), view(a, R.id.previewImage2), view(a, R.id.previewImage3), view(a, R.id.previewImage4)};
        // Typing redraws synchronously: the fourth preview's bitmap differs right after setText,
        // with no idle in between.
        Bitmap typed = bitmap(previews[3]);
        ((EditText) view(a, R.id.previewEdit)).setText("Typed");
        assertFalse(bitmap(previews[3]).sameAs(typed));
        Bitmap[] before = new Bitmap[4];
        for (int i = 0; i < 4; i++) {
            before[i] = bitmap(previews[i]);
        }
        click(a, R.id.colorButton);
        // In the ColorPickerDialog used here, the swatch is child 0 and the red slider child 1.
        // The result is cyan, rgb(0, 255, 255), so setting red to 0 means the starting colour had
        // full green and blue.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1)).setProgress(0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        for (int i = 0; i < 4; i++) {
            assertFalse(bitmap(previews[i]).sameAs(before[i]));
        }
        assertEquals(Color.CYAN, ThemeConfig.titleText.getColor());
        // Row 3 exists because of the count check above. Back from the custom font screen must
        // land on FontFragment, and Next must restore the selection.
        fonts.setSelection(3);
        click(a, R.id.backButton);
        assertTrue(AppHost.shown(a) instanceof FontFragment);
        click(a, R.id.nextButton);
        assertEquals(3, ((Spinner) view(a, R.id.fontSpinner)).getSelectedItemPosition());
    }

    @Test
    public void previewTypingDrawsTheTypedTextAtItsFontHeight() throws Exception {
        MainActivity a = AppHost.openHome();
        AppHost.openTile(a, R.string.preview);
        int[][] pairs = {{R.id.fontPreviewEdit, R.id.fontPreviewImage}, {R.id.themePreviewEdit, R.id.themePreviewImage}};
        for (int[] pair : pairs) {
            // Each pair is an edit box and the image it draws into; both must change when text is
            // typed.
            Bitmap before = bitmap(view(a, pair[1]));
            ((EditText) view(a, pair[0])).setText("Typed");
            Bitmap after = bitmap(view(a, pair[1]));
            assertFalse(after.sameAs(before));
            // Drawn in the text colour, large enough for solid strokes.
            int solid = 0;
            for (int x = 0; x < after.getWidth(); x++) {
                for (int y = 0; y < after.getHeight(); y++) {
                    solid += after.getPixel(x, y) == Color.BLACK ? 1 : 0;
                }
            }
            // Only exact Color.BLACK pixels count, so anti-aliased edges add nothing. More than
            // 200 of them across the bitmap means the text was drawn large and solid.
            assertTrue(solid > 200);
        }
        click(a, R.id.backButton);
        assertTrue(AppHost.shown(a) instanceof HomeFragment);
    }

    /**
     * Runs what the screen started for a result, as the user would: the album picker (tapping its
     * first image), then the crop.
     */
    static void pickImage(MainActivity a) throws Exception {
        ShadowActivity.IntentForResult next;
        // Loops because handling one result can start the next: the album picker's result leads to
        // the crop. The loop ends when no started activity is left unhandled.
        while ((next = shadowOf(a).getNextStartedActivityForResult()) != null) {
            // Builds the started activity from its intent's component class and runs it through
            // setup. The result read below is whatever it has set by then.
            Activity other = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup().get();
            // Only the album picker needs a tap. Its list is the content view's only child, and
            // row 0 is the first image found on storage.
            if (other instanceof AlbumSelectActivity) {
                ((ListView) ((ViewGroup) other.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
            }
            // Hands the activity's result code and intent back to the screen as if that activity
            // had returned.
            shadowOf(a).receiveResult(next.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
            AppHost.idle();
        }
    }

    static void writePicture() throws Exception {
        // A 40 by 20 solid red PNG under Pictures, where the album picker's walk of external
        // storage finds it.
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/red.png");
        file.getParentFile().mkdirs();
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void wallpaperImagesArePickedCroppedAndRemoved() throws Exception {
        writePicture();
        MainActivity a = AppHost.openHome();
        AppHost.openTile(a, R.string.wallpaper);
        click(a, R.id.nextButton);
        click(a, R.id.selectedImageView);
        pickImage(a);
        // The crop keeps the picture red, and the check waits for Glide to load it.
        assertTrue(red(loaded(view(a, R.id.selectedImageView))));
        click(a, R.id.doneButton);
        File wallpaper = ThemeResources.wallpaperImage;
        assertTrue(wallpaper.isFile());
        click(a, R.id.nextButton);
        click(a, R.id.selectedImageView);
        // The neutral button of the dialog that the image tap opens removes the picked image, so
        // the view's picture is no longer red. Cancel then leaves the saved wallpaper file as it
        // was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppHost.idle();
        assertFalse(red(loaded(view(a, R.id.selectedImageView))));
        click(a, R.id.cancelButton);
        assertEquals(wallpaper, ThemeResources.wallpaperImage);
        click(a, R.id.backButton);
        // The lock screen's wallpaper is kept apart.
        AppHost.openTile(a, R.string.lock_screen);
        click(a, R.id.wallpaperButton);
        click(a, R.id.selectedImageView);
        pickImage(a);
        click(a, R.id.doneButton);
        assertTrue(AppHost.shown(a) instanceof LockScreenFragment);
        // The lock screen's pick is saved to lockWallpaperImage, and wallpaperImage stays the same
        // file.
        assertTrue(ThemeResources.lockWallpaperImage.isFile());
        assertEquals(wallpaper, ThemeResources.wallpaperImage);
    }

    @Test
    public void lockStyleSavesTheStyleAndTheMagazine() throws Exception {
        writePicture();
        MainActivity a = AppHost.openHome();
        AppHost.openTile(a, R.string.lock_screen);
        click(a, R.id.styleButton);
        Spinner unlock = view(a, R.id.unlockSpinner);
        // Current, Stock and Custom, then every unlock style of the expansion data.
        assertEquals(ThemeResources.assetIndex.unlockStyles.size() + 3, unlock.getCount());
        // So the first expansion unlock style sits at row 3. The style spinner's row 1, saved by
        // Done, is selected again on reopening.
        assertEquals(ThemeResources.assetIndex.unlockStyles.get(0), unlock.getItemAtPosition(3));
        ((Spinner) view(a, R.id.styleSpinner)).setSelection(1);
        click(a, R.id.doneButton);
        click(a, R.id.styleButton);
        assertEquals(1, ((Spinner) view(a, R.id.styleSpinner)).getSelectedItemPosition());
        ExpandableListView magazine = view(a, R.id.magazineListView);
        // The magazine list shows only for style row 4. Its visibility is checked after
        // AppHost.idle because the spinner reports a selection on a later pass of the main looper.
        assertEquals(View.GONE, magazine.getVisibility());
        ((Spinner) view(a, R.id.styleSpinner)).setSelection(4);
        AppHost.idle();
        assertEquals(View.VISIBLE, magazine.getVisibility());
        // Tapping position 0 and then position 1 starts the image pick that pickImage plays out,
        // which gives catalog 0 one image.
        magazine.performItemClick(null, 0, 0);
        AppHost.idle();
        magazine.performItemClick(null, 1, 0);
        pickImage(a);
        click(a, R.id.doneButton);
        assertEquals(LockStyleSettings.Style.MAGAZINE, LockStyleSettings.style);
        assertEquals(1, LockStyleSettings.magazineSelection.catalogs.get(0).images.size());
        // A catalog added and then cancelled is not kept: the list shows the saved one and its add row.
        click(a, R.id.styleButton);
        magazine = view(a, R.id.magazineListView);
        magazine.performItemClick(null, magazine.getCount() - 1, 0);
        AppHost.idle();
        click(a, R.id.cancelButton);
        assertTrue(AppHost.shown(a) instanceof LockScreenFragment);
        click(a, R.id.styleButton);
        assertEquals(2, ((ExpandableListView) view(a, R.id.magazineListView)).getExpandableListAdapter().getGroupCount());
    }
}
