/*
 * Checks the Get Pro button against the billing service AppHost installs. Before billing is ready
 * a tap only shows a toast. Once it is ready, each of the three dialog buttons closes the dialog
 * and none buys anything: Restore finds no products, and Go Pro ends in billing error 101. A fresh
 * start afterwards leaves the pro and ads-disabled flags off, with the button still shown.
 */
package com.torbera.themeeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Returns the newest alert dialog, so it must be the one this click opened.
     */
    static AlertDialog openGetPro(MainActivity a) {
        a.findViewById(R.id.get_pro).performClick();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Checks the button's label before clicking, then checks that the click closed the dialog.
     */
    static void tap(AlertDialog dialog, int button, String label) {
        assertEquals(label, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        AppHost.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void getProDialogAnswersUnpaid() throws Exception {
        AppHost.install(true);
        // Only created, not yet started, so the tap just below finds billing not ready and shows a
        // toast instead of a dialog.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity a = controller.get();
        a.findViewById(R.id.get_pro).performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());
        // Finishing the lifecycle and waiting for billingReady lets the later taps open the
        // dialog.
        controller.start().resume().visible();
        AppHost.waitForBilling(a);
        assertTrue(a.billingReady);

        tap(openGetPro(a), AlertDialog.BUTTON_NEGATIVE, "Keep ads");
        tap(openGetPro(a), AlertDialog.BUTTON_NEUTRAL, "Restore");
        assertTrue(a.ownedProducts.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.get_pro).getVisibility());
        tap(openGetPro(a), AlertDialog.BUTTON_POSITIVE, "Go Pro");
        assertEquals("Billing error: 101", ShadowToast.getTextOfLatestToast());
        assertFalse(ThemeResources.vl_pro);
        assertEquals(View.VISIBLE, a.findViewById(R.id.get_pro).getVisibility());

        MainActivity restarted = AppHost.start();
        assertFalse(ThemeResources.vl_pro || ThemeResources.adsDisabled);
        assertTrue(restarted.findViewById(R.id.get_pro).isShown());
    }
}
