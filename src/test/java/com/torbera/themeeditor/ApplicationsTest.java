/*
 * Taps through the Applications part of the editor. AppHost.openHome loads one theme, and
 * openApplications taps the Applications tile. Each test then opens a category by its grid
 * position; the test names pair 0 with contacts, 1 with mms, 2 with settings, 3 with WhatsApp and
 * 4 with app themes. The helpers tap views on whichever fragment is current and idle the main
 * looper, fill the colour picker, and play out activities started for a result. Leaving a screen
 * and opening it again shows what was kept: either in the static ThemeResources and
 * ThemeEditorAdapters state, or as the app restores it.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Home -> Applications and the five app screens, as a user taps through them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ApplicationsTest {
    /**
     * Only openApplications sets this. Any helper run before it fails with a NullPointerException.
     */
    MainActivity activity;

    void openApplications() throws Exception {
        activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.applications);
    }

    /**
     * The fragment is looked up on every call, because opening a category or going back replaces
     * it. A cached view would still point at the old screen.
     */
    View screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
    }

    /**
     * Idling afterwards runs the fragment transaction the click posts, so screen() then returns
     * the category's screen.
     */
    void openCategory(int position) {
        AdapterView<?> grid = screen().findViewById(R.id.categoryGridView);
        grid.performItemClick(null, position, 0);
        AppHost.idle();
    }

    void tap(int id) {
        screen().findViewById(id).performClick();
        AppHost.idle();
    }

    /** Lets Glide's threads decode and deliver to the main thread. */
    static void settle() throws InterruptedException {
        // Ten rounds of a 50 ms sleep and an idle give roughly half a second for Glide's decode to
        // be posted back and run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
    }

    /**
     * popBackStack only schedules the pop. The idle runs it, so screen() then returns the screen
     * before.
     */
    void back() {
        activity.getSupportFragmentManager().popBackStack();
        AppHost.idle();
    }

    /** Sets the open colour picker to the colour and presses OK. */
    static void pickColor(int color) {
        // Takes the newest dialog, so it must be the picker that was just opened. Its red, green
        // and blue bars are read as children 1 to 3 of the first SeekBar's parent. For 0xFF112233
        // the bars get 17, 34 and 51. Alpha is not set here.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        int[] parts = {Color.red(color), Color.green(color), Color.blue(color)};
        ViewGroup bars = (ViewGroup) find(dialog.getWindow().getDecorView(), SeekBar.class).getParent();
        for (int i = 0; i < 3; i++) {
            ((SeekBar) bars.getChildAt(i + 1)).setProgress(parts[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /**
     * Pre-order search that returns the first match, the view itself before its children, or null
     * when nothing matches.
     */
    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Draws the view's own drawable into an 8 by 8 bitmap and reads pixel (4, 4), so the colour
     * comes from near the middle whatever size the view has. setBounds changes the bounds of that
     * same drawable object.
     */
    static int centre(ImageView view) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 8, 8);
        view.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(4, 4);
    }

    /** The crop is a JPEG, so red comes back only nearly red. */
    static boolean isRed(ImageView view) {
        // Thresholds of above 240 red and below 16 green leave room for JPEG drift while still
        // ruling out the no-picture image.
        return Color.red(centre(view)) > 240 && Color.green(centre(view)) < 16;
    }

    /** Runs the activity the app started for a result, taps the list row, hands its result back. */
    void runStarted(Class<? extends Activity> type, int listPosition) throws InterruptedException {
        // Takes the next intent started for a result, so calls must follow the app's order: the
        // album picker, then the crop. The real activity is built with that intent. A negative
        // position taps no row and hands back whatever result the activity set during setup.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity started = Robolectric.buildActivity(type, request).setup().get();
        if (listPosition >= 0) {
            ((ListView) find(started.getWindow().getDecorView(), ListView.class)).performItemClick(null, listPosition, 0);
        }
        Intent result = shadowOf(started).getResultIntent();
        shadowOf(activity).receiveResult(request, shadowOf(started).getResultCode(), result);
        settle();
    }

    /**
     * Five tiles. Position 3 opens no screen and only shows a toast.
     */
    @Test
    public void gridShowsFiveTilesAndWhatsAppSaysItIsNotSupported() throws Exception {
        openApplications();
        AdapterView<?> grid = screen().findViewById(R.id.categoryGridView);
        assertEquals(5, grid.getCount());
        openCategory(3);
        assertEquals(activity.getString(R.string.whatsapp_not_supported), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsBackgroundIsPickedCroppedRemovedAndKept() throws Exception {
        // A 40 by 20 red PNG in external storage is what the album picker lists at row 0.
        File image = new File(Environment.getExternalStorageDirectory(), "red.png");
        Bitmap red = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openApplications();
        openCategory(0);
        ImageView preview = screen().findViewById(R.id.selectedImageView);
        // The centre before any image is chosen is the reference that Remove must bring back.
        int noPic = centre(preview);
        tap(R.id.browseButton);
        runStarted(com.darsh.multipleimageselect.activities.AlbumSelectActivity.class, 0);
        runStarted(com.yalantis.ucrop.UCropActivity.class, -1);
        assertTrue(isRed(preview));
        tap(R.id.removeButton);
        settle();
        assertEquals(noPic, centre(preview));
        tap(R.id.browseButton);
        runStarted(com.darsh.multipleimageselect.activities.AlbumSelectActivity.class, 0);
        runStarted(com.yalantis.ucrop.UCropActivity.class, -1);
        // Done, then reopening category 0, proves the crop is stored beyond the fragment that
        // showed it.
        tap(R.id.doneButton);
        openCategory(0);
        settle();
        assertTrue(isRed((ImageView) screen().findViewById(R.id.selectedImageView)));
    }

    @Test
    public void callButtonColourTintsItsIconsAndIsKept() throws Exception {
        openApplications();
        openCategory(0);
        // The call-button editor is a child fragment of the contacts screen, so it is found
        // through the child fragment manager.
        View part = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().findFragmentById(R.id.callButtonFragment).getView();
        Spinner icons = part.findViewById(R.id.iconSpinner);
        icons.setSelection(2);
        AppHost.idle();
        part.findViewById(R.id.colorButton).performClick();
        pickColor(0xFF00FF00);
        assertEquals(0xFF00FF00, swatch(part.findViewById(R.id.colorView)));
        // The chosen colour tints the icon in the spinner's selected row as well as the swatch.
        assertEquals(0xFF00FF00, centre((ImageView) icons.getSelectedView().findViewById(R.id.imageView3)));
        // Leaving by back instead of Done still keeps both the colour and icon position 2 on
        // reopening.
        back();
        openCategory(0);
        part = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().findFragmentById(R.id.callButtonFragment).getView();
        assertEquals(0xFF00FF00, swatch(part.findViewById(R.id.colorView)));
        assertEquals(2, ((Spinner) part.findViewById(R.id.iconSpinner)).getSelectedItemPosition());
    }

    static int swatch(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * The selected icon is drawn in the normal colour, so its centre must equal the normal swatch.
     */
    void assertMms(int icon, int normal, int pressed) {
        Spinner icons = screen().findViewById(R.id.iconSpinner);
        assertEquals(icon, icons.getSelectedItemPosition());
        assertEquals(normal, centre((ImageView) icons.getSelectedView().findViewById(R.id.imageView3)));
        assertEquals(normal, swatch(screen().findViewById(R.id.normalColorView)));
        assertEquals(pressed, swatch(screen().findViewById(R.id.pressedColorView)));
    }

    @Test
    public void mmsSendStyleIsKeptOnDoneAndNotOnCancel() throws Exception {
        openApplications();
        openCategory(1);
        ((Spinner) screen().findViewById(R.id.iconSpinner)).setSelection(3);
        tap(R.id.normalColorButton);
        pickColor(0xFF112233);
        assertEquals(0xFF112233, centre((ImageView) ((Spinner) screen().findViewById(R.id.iconSpinner)).getSelectedView().findViewById(R.id.imageView3)));
        tap(R.id.pressedColorButton);
        pickColor(0xFF445566);
        // Done stores icon 3 and both colours. The changes that follow are then cancelled, and
        // reopening must show these values unchanged.
        tap(R.id.doneButton);
        openCategory(1);
        assertMms(3, 0xFF112233, 0xFF445566);
        ((Spinner) screen().findViewById(R.id.iconSpinner)).setSelection(2);
        tap(R.id.normalColorButton);
        pickColor(0xFF000000);
        tap(R.id.cancelButton);
        openCategory(1);
        assertMms(3, 0xFF112233, 0xFF445566);
    }

    @Test
    public void settingsColoursComeBackOnCancelAndAreKeptOnDone() throws Exception {
        openApplications();
        openCategory(2);
        tap(R.id.ColorButton);
        // The adapter is static, so the edit shows in it at once, before Done or Cancel.
        ThemeEditorAdapters.CombinedColorAdapter colours = ThemeEditorAdapters.settingsColorAdapter;
        // The value read before editing is what Cancel must restore.
        String old = colours.getColor(0);
        ListView list = screen().findViewById(R.id.list_item);
        // The list stays invisible until chkEdit is ticked.
        assertEquals(View.INVISIBLE, list.getVisibility());
        screen().findViewById(R.id.chkEdit).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        list.performItemClick(null, 0, 0);
        pickColor(0xFF00FF00);
        // The stored form (with or without alpha) is kept.
        assertEquals(old.length(), colours.getColor(0).length());
        assertTrue(colours.getColor(0).endsWith("00FF00"));
        // Cancel puts entry 0 back to its old value and leaves chkEdit unticked on the next
        // opening.
        tap(R.id.cancelButton);
        assertEquals(old, colours.getColor(0));
        tap(R.id.ColorButton);
        CheckBox edit = screen().findViewById(R.id.chkEdit);
        assertFalse(edit.isChecked());
        edit.performClick();
        ((ListView) screen().findViewById(R.id.list_item)).performItemClick(null, 0, 0);
        pickColor(0xFF00FF00);
        tap(R.id.doneButton);
        tap(R.id.ColorButton);
        // After Done, the ticked edit box and the green value are both still there on reopening.
        assertTrue(((CheckBox) screen().findViewById(R.id.chkEdit)).isChecked());
        assertTrue(colours.getColor(0).endsWith("00FF00"));
    }

    /** Taps the first theme of the open theme dialog. */
    static void pickFirstTheme() {
        ((GridView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
        // Idling lets the posted result of the click update the row or the label before the test
        // reads it.
        AppHost.idle();
    }

    @Test
    public void appThemeIsChosenShownAndRemoved() throws Exception {
        openApplications();
        openCategory(4);
        TextView label = screen().findViewById(R.id.themeTextView);
        assertEquals(activity.getString(R.string.no_theme_selected), label.getText().toString());
        // Next leads to the per-app list. Row 0's add button opens the theme dialog, and the
        // picked theme becomes the first entry of ThemeResources.appThemes.
        tap(R.id.nextButton);
        ListView apps = screen().findViewById(R.id.appsListView);
        apps.getChildAt(0).findViewById(R.id.addButton).performClick();
        pickFirstTheme();
        String theme = ThemeResources.appThemes.get(0).getThemeName();
        assertEquals(theme, ((TextView) apps.getChildAt(0).findViewById(R.id.themeName)).getText().toString());
        // The app's name keeps room to be read beside its theme.
        assertEquals(1, ((TextView) apps.getChildAt(0).findViewById(R.id.iconText)).getLineCount());
        // Remove sets the row back to None and empties appThemes.
        apps.getChildAt(0).findViewById(R.id.removeButton).performClick();
        AppHost.idle();
        assertEquals(activity.getString(R.string.none), ((TextView) apps.getChildAt(0).findViewById(R.id.themeName)).getText().toString());
        assertTrue(ThemeResources.appThemes.isEmpty());
        // Import with no theme picked falls back to custom on reopening; a picked one is kept.
        back();
        // Choosing Import enables Pick. Going back without picking a theme is what makes Custom
        // come back on reopening.
        screen().findViewById(R.id.RadioImportApps).performClick();
        assertTrue(screen().findViewById(R.id.PickButton).isEnabled());
        back();
        openCategory(4);
        assertTrue(((RadioButton) screen().findViewById(R.id.RadioCustomApps)).isChecked());
        screen().findViewById(R.id.RadioImportApps).performClick();
        tap(R.id.PickButton);
        pickFirstTheme();
        back();
        openCategory(4);
        assertTrue(((RadioButton) screen().findViewById(R.id.RadioImportApps)).isChecked());
        assertEquals(theme, ((TextView) screen().findViewById(R.id.themeTextView)).getText().toString());
    }
}
