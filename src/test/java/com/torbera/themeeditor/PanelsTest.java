/*
 * Robolectric tests open the nav bar, status bar, notifications, power and shortcuts panels from
 * the home grid and check that Done keeps edits and that Cancel drops them, usually by reopening
 * the tile. Native graphics mode makes drawables render real pixels, so centre, background,
 * tileColour and spinnerIconColour read colours by drawing into a bitmap and sampling its middle.
 * Colours are set through the picker dialog by pick, and panel tiles are edited through editTile.
 * The helpers are static so that other tests can call them on any view.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Nav bar, status bar, notifications panel, power panel and shortcuts panel, from the home grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PanelsTest {
    static View view(MainActivity activity) {
        // Root view of whichever fragment AppHost reports as shown.
        return AppHost.shown(activity).getView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Followed by AppHost.idle, so dialogs and navigation have happened before the next
        // lookup.
        AppHost.idle();
    }

    static AlertDialog dialog() {
        // Assumes the latest dialog is an AlertDialog, which holds for the picker and for tile
        // editors.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that includes the root itself; returns the first match in child order, or
     * null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the condition lets leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the colour picker with the button, sets it to the colour and presses its OK.
     */
    static void pick(View root, int buttonId, int color) {
        click(root, buttonId);
        // The parent of the first SeekBar holds the colour bars. Children 1 to 3 are set to the
        // red, green and blue parts of the colour, and child 0 is left as it is.
        ViewGroup bars = (ViewGroup) find(dialog().getWindow().getDecorView(), SeekBar.class).getParent();
        ((SeekBar) bars.getChildAt(1)).setProgress(Color.red(color));
        ((SeekBar) bars.getChildAt(2)).setProgress(Color.green(color));
        ((SeekBar) bars.getChildAt(3)).setProgress(Color.blue(color));
        // OK applies the colour; for Color.RED the bars are set to 255, 0 and 0.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    static int centre(Drawable drawable) {
        // Draws into a 64x64 bitmap and samples (32, 32); for a solid drawable this is its colour,
        // e.g. 0xFFFF0000 for red.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 64, 64);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(32, 32);
    }

    static int background(View view) {
        return centre(view.getBackground());
    }

    /**
     * The icon a grid tile shows above its name.
     */
    static int tileColour(GridView grid, int position) {
        // Index 1 of getCompoundDrawables is the top drawable, shown above the tile's text.
        return centre(((TextView) grid.getAdapter().getView(position, null, grid)).getCompoundDrawables()[1]);
    }

    /**
     * A tile or icon before any colour is picked shows on the light screen: opaque and dark.
     */
    static void assertShows(int colour) {
        // The RGB sum must stay under 384, i.e. an average channel below 128: black (sum 0)
        // passes, white (sum 765) fails.
        assertTrue(Color.alpha(colour) == 255 && Color.red(colour) + Color.green(colour) + Color.blue(colour) < 384);
    }

    static int spinnerIconColour(Spinner spinner, int position) {
        // Builds a fresh row view for the position, so it shows the adapter's current icon rather
        // than a recycled view.
        View row = spinner.getAdapter().getView(position, null, spinner);
        return centre(find(row, ImageView.class).getDrawable());
    }

    /**
     * Opens tile position of the grid and selects image row 2 in its editor.
     */
    static AlertDialog editTile(GridView grid, int position) {
        // A null view is enough here because the grid's item listener is expected to use only the
        // position.
        grid.performItemClick(null, position, 0);
        AppHost.idle();
        Spinner spinner = dialog().findViewById(R.id.entrySpinner);
        // At least 4 rows, so that row 2, and row 3 in other tests, exist.
        assertTrue(spinner.getCount() >= 4);
        spinner.setSelection(2);
        AppHost.idle();
        return dialog();
    }

    @Test
    public void navBarModesColourAndDone() throws Exception {
        MainActivity activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.nav_bar);
        View root = view(activity);
        Spinner set = root.findViewById(R.id.setSpinner);
        Spinner back = root.findViewById(R.id.backSpinner);
        // By default the screen is in choose-a-set mode: the set spinner is usable and the back
        // spinner is not.
        assertTrue(set.isEnabled());
        assertFalse(back.isEnabled());
        assertTrue(back.getCount() >= 4);
        assertShows(spinnerIconColour(set, 2));
        // Create mode swaps this, enabling both the back and highlight spinners.
        click(root, R.id.createSetRadio);
        assertFalse(set.isEnabled());
        assertTrue(back.isEnabled() && ((Spinner) root.findViewById(R.id.highlightSpinner)).isEnabled());
        back.setSelection(3);
        pick(root, R.id.btnColor, Color.RED);
        assertEquals(Color.RED, background(root.findViewById(R.id.txtColor)));
        // The picked colour also tints the icons in the back spinner.
        assertEquals(Color.RED, spinnerIconColour(back, 3));
        click(root, R.id.doneButton);

        AppHost.openTile(activity, R.string.nav_bar);
        root = view(activity);
        // Reopening after Done restores the mode, the selection 3 and the colour.
        assertTrue(((RadioButton) root.findViewById(R.id.createSetRadio)).isChecked());
        assertFalse(((Spinner) root.findViewById(R.id.setSpinner)).isEnabled());
        back = root.findViewById(R.id.backSpinner);
        assertTrue(back.isEnabled());
        assertEquals(3, back.getSelectedItemPosition());
        assertEquals(Color.RED, background(root.findViewById(R.id.txtColor)));
        assertEquals(Color.RED, spinnerIconColour(back, 3));
    }

    @Test
    public void navBarCancelKeepsSaved() throws Exception {
        MainActivity activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.nav_bar);
        View root = view(activity);
        // The starting state is read rather than assumed, then the opposite mode is selected, so
        // the check holds whichever mode was saved.
        boolean useSet = ((RadioButton) root.findViewById(R.id.chooseSetRadio)).isChecked();
        int colour = background(root.findViewById(R.id.txtColor));
        click(root, useSet ? R.id.createSetRadio : R.id.chooseSetRadio);
        pick(root, R.id.btnColor, Color.GREEN);
        click(root, R.id.cancelButton);

        AppHost.openTile(activity, R.string.nav_bar);
        root = view(activity);
        assertEquals(useSet, ((RadioButton) root.findViewById(R.id.chooseSetRadio)).isChecked());
        assertEquals(useSet, root.findViewById(R.id.setSpinner).isEnabled());
        assertEquals(!useSet, root.findViewById(R.id.backSpinner).isEnabled());
        assertEquals(colour, background(root.findViewById(R.id.txtColor)));
        // After Cancel, the spinner icon still shows the saved swatch colour.
        assertEquals(colour, spinnerIconColour(root.findViewById(R.id.backSpinner), 2));
    }

    @Test
    public void statusBarImportAndCustomSets() throws Exception {
        // A second theme, so the picker grid lists 2 files.
        AppHost.addTheme("other.hwt", "Other");
        MainActivity activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.status_bar);
        View root = view(activity);
        // Pick stays disabled until import is chosen, and Next stays disabled while importing.
        assertFalse(root.findViewById(R.id.PickButton).isEnabled());
        click(root, R.id.RadioImportSB);
        assertFalse(root.findViewById(R.id.nextButton).isEnabled());
        click(root, R.id.PickButton);
        GridView themes = find(dialog().getWindow().getDecorView(), GridView.class);
        assertEquals(2, themes.getCount());
        // Grid items are Files; the chosen file's name is what the screen shows afterwards.
        String name = ((java.io.File) themes.getItemAtPosition(1)).getName();
        themes.performItemClick(null, 1, 0);
        AppHost.idle();
        // Back, not Done, yet the import choice and theme name are still there on reopening.
        click(root, R.id.backButton);

        AppHost.openTile(activity, R.string.status_bar);
        root = view(activity);
        assertTrue(((RadioButton) root.findViewById(R.id.RadioImportSB)).isChecked());
        assertEquals(name, ((TextView) root.findViewById(R.id.themeTextView)).getText().toString());
        click(root, R.id.RadioCustomSB);
        // Choosing custom clears the static import flag at once.
        assertFalse(ThemeResources.statusBarImportChecked);
        click(root, R.id.nextButton);
        root = view(activity);
        int[] ids = {R.id.batterySpinner, R.id.signalSpinner, R.id.wifiSpinner};
        for (int id : ids) {
            Spinner spinner = root.findViewById(id);
            assertTrue(spinner.getCount() >= 4);
            spinner.setSelection(3);
        }
        click(root, R.id.doneButton);
        // Done returns to the status bar screen; Next opens the icon screen again with the saved
        // selections.
        click(view(activity), R.id.nextButton);
        for (int id : ids) {
            assertEquals(3, ((Spinner) view(activity).findViewById(id)).getSelectedItemPosition());
        }
    }

    @Test
    public void notificationsPanelButtons() throws Exception {
        MainActivity activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.notifications_panel);
        // EMUI4 leads back to the home grid, and Back returns to the notifications panel.
        click(view(activity), R.id.btnEMUI4);
        assertTrue(AppHost.shown(activity) instanceof HomeFragment);
        activity.onBackPressed();
        AppHost.idle();
        click(view(activity), R.id.btnEMUI5);
        assertTrue(AppHost.shown(activity) instanceof ThemeFragment);
        click(view(activity), R.id.cancelButton);
        assertTrue(AppHost.shown(activity) instanceof NotificationsBgFragment);
        click(view(activity), R.id.backButton);
        assertTrue(AppHost.shown(activity) instanceof HomeFragment);
    }

    @Test
    public void powerPanelTileAndSound() throws Exception {
        MainActivity activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.power_panel);
        GridView grid = view(activity).findViewById(R.id.panelGrid);
        // The power grid starts with Airplane mode, and Sound is at position 3.
        assertEquals("Airplane mode", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        assertEquals("Sound", ((TextView) grid.getAdapter().getView(3, null, grid)).getText().toString());
        AlertDialog editor = editTile(grid, 0);
        assertShows(spinnerIconColour(editor.findViewById(R.id.entrySpinner), 2));
        pick(editor.getWindow().getDecorView(), R.id.primaryColorButton, Color.RED);
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(Color.RED, tileColour(grid, 0));
        editor = editTile(grid, 3);
        // Sound's editor hides the secondary colour row.
        assertEquals(View.GONE, editor.findViewById(R.id.secondaryRow).getVisibility());
        pick(editor.getWindow().getDecorView(), R.id.primaryColorButton, Color.RED);
        // The picked colour shows at once in the editor's image row 2.
        assertEquals(Color.RED, spinnerIconColour(editor.findViewById(R.id.entrySpinner), 2));
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(Color.RED, tileColour(grid, 3));
        click(view(activity), R.id.doneButton);

        AppHost.openTile(activity, R.string.power_panel);
        grid = view(activity).findViewById(R.id.panelGrid);
        assertEquals(Color.RED, tileColour(grid, 0));
        // After Done, entry 0 points at the image file chosen in row 2.
        assertEquals("power_panel/Airplane mode/style_1.png", ((ThemePanelData.ThemePanelEntry) grid.getItemAtPosition(0)).fileName);
    }

    @Test
    public void powerPanelCancelDropsEdits() throws Exception {
        MainActivity activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.power_panel);
        GridView grid = view(activity).findViewById(R.id.panelGrid);
        editTile(grid, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // OK without a colour still changes the shown entry's file.
        assertEquals("power_panel/Airplane mode/style_1.png", ((ThemePanelData.ThemePanelEntry) grid.getItemAtPosition(0)).fileName);
        click(view(activity), R.id.cancelButton);
        // Cancel leaves the stored entry at "(Current)".
        assertEquals("(Current)", ((ThemePanelData.ThemePanelEntry) ThemePanelData.entries[0]).fileName);
    }

    @Test
    public void shortcutsPanelTileAndSoundDialog() throws Exception {
        MainActivity activity = AppHost.openHome();
        AppHost.openTile(activity, R.string.notifications_panel);
        // EMUI5 opens the shortcuts panel, whose first tile is Wifi.
        click(view(activity), R.id.btnEMUI5);
        GridView grid = view(activity).findViewById(R.id.panelGrid);
        assertEquals("Wifi", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        AlertDialog editor = editTile(grid, 0);
        pick(editor.getWindow().getDecorView(), R.id.primaryColorButton, Color.RED);
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals(Color.RED, tileColour(grid, 0));

        Object sound = grid.getItemAtPosition(2);
        editTile(grid, 2).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        // The negative button keeps the very same entry object.
        assertSame(sound, grid.getItemAtPosition(2));
        editor = editTile(grid, 2);
        pick(editor.getWindow().getDecorView(), R.id.primaryColorButton, Color.RED);
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // OK replaces the entry object with a new one.
        assertNotSame(sound, grid.getItemAtPosition(2));
        assertEquals(Color.RED, tileColour(grid, 2));
        // Nothing edits the Record tile's colour: its images show in their default one.
        editTile(grid, 3).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertShows(tileColour(grid, 3));
        click(view(activity), R.id.doneButton);

        // After Done the notifications panel is shown again, so EMUI5 reopens the shortcuts grid
        // with its saved colours.
        click(view(activity), R.id.btnEMUI5);
        grid = view(activity).findViewById(R.id.panelGrid);
        assertEquals(Color.RED, tileColour(grid, 0));
        assertEquals(Color.RED, tileColour(grid, 2));
    }
}
