/*
 * Checks how MainActivity starts under Robolectric. The tests cover the first fragment, the
 * library, get-pro and banner views with the banner placed under the fragment frame, the banner
 * handing its place to a Unity banner, and that a recreated activity keeps these. They also check
 * that a missing expansion patch file leads to the download screen, and the exit paths of a second
 * back press and of an empty permission result. A replaced SecurityManager turns System.exit into
 * an exception, so the exit status can be checked and the test process survives.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsLibraryButtonGetProAndBannerBelowFragments() throws Exception {
        MainActivity a = AppHost.start();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof StartFragment);
        View library = a.findViewById(R.id.libraryButton);
        assertTrue(library.isShown());
        assertTrue(a.findViewById(R.id.get_pro).isShown());
        View banner = a.findViewById(R.id.adViewId);
        assertTrue(banner.getHeight() > 0);
        // The banner's top equals the main frame's bottom, so the banner lies below the fragments
        // and not over them.
        assertEquals(a.findViewById(R.id.mainFrame).getBottom(), banner.getTop());
        // After a load request the banner is invisible rather than gone, so it keeps its space. It
        // becomes gone only once Unity reports its banner ready.
        MainActivity.bannerAd.loadAd(new AdRequest.Builder().build());
        AppHost.idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        a.onUnityAdsReady("banner");
        AppHost.idle();
        assertEquals(View.GONE, banner.getVisibility());
        // The Unity banner that takes its place sits at the bottom
        View unity = new View(a);
        a.onUnityBannerLoaded("banner", unity);
        // getRules is indexed by rule verb, and a non-zero entry means ALIGN_PARENT_BOTTOM is set.
        assertTrue(((RelativeLayout.LayoutParams) unity.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
        library.performClick();
        AppHost.idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof LibraryFragment);
    }

    @Test
    public void recreatedKeepsBannerAndGetPro() throws Exception {
        AppHost.install(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.waitForBilling(controller.get());
        // recreate destroys and rebuilds the activity, and get returns the new instance that the
        // checks run on.
        MainActivity a = controller.recreate().get();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof StartFragment);
        assertTrue(a.findViewById(R.id.adViewId) != null);
        assertTrue(a.findViewById(R.id.get_pro).hasOnClickListeners());
    }

    @Test
    public void withoutWholeExpansionPairDownloadShows() throws Exception {
        AppHost.install(true);
        // The main file is in place, the patch file is not.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The OBB name follows the patch.<version>.<package>.obb pattern with version 1. Asserting
        // on delete also confirms the file was there beforehand.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/patch.1." + pkg + ".obb").delete());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle();
        Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown instanceof DownloadFragment);
        // The download screen's first child shows the downloading text.
        assertEquals(a.getString(R.string.downloading_data_files), ((TextView) ((ViewGroup) shown.getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void backOnceToastsBackTwiceEnds() throws Exception {
        MainActivity a = AppHost.start();
        a.onBackPressed();
        assertEquals("Tap back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // checkExit throws with the status in its message so the test can read it. checkPermission
        // is emptied so that every other check passes, including resetting the manager to null in
        // finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // An interrupted permission request has empty results and ends the app as a refusal does
            try {
                a.onRequestPermissionsResult(0, new String[0], new int[0]);
                fail("no exit");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            }
            // The second back press calls exit with status 0, caught below. isFinishing still
            // holds after exit threw, so the app asks to finish before it calls exit.
            a.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(a.isFinishing());
    }
}
