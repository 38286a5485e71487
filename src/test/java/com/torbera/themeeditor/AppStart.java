/*
 * Starts MainActivity through AppHost, so the signature, billing service, expansion files and
 * storage permissions are in place, then asserts that a fragment fills the container. It prints
 * that fragment's class and every text on screen, lays the window out at the configured size and
 * draws it into a PNG. The qualifiers give 360 by 640 dp at xhdpi, a scale of 2, so the image is
 * 720 by 1280 pixels.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: MainActivity in Robolectric, the host doing only its part. Prints which screen
 * shows and its texts, and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        MainActivity activity = AppHost.start();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertNotNull(shown);
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics window = activity.getResources().getDisplayMetrics();
        // The decor view is measured and laid out by hand at exactly the display's pixel size, so
        // drawing fills the bitmap created just below at that same size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(window.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, window.widthPixels, window.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(window.widthPixels, window.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if target does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth-first. isShown also checks the ancestors, so text under a hidden parent
     * is skipped. Buttons and other TextView subclasses print under their own class name.
     */
    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
