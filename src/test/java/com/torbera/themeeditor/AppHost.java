package com.torbera.themeeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;

import com.android.vending.billing.StoreBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The host's part of a start, as a phone with the store does it: the app is installed signed,
 * the store's billing service answers, the expansion pair lies where the store puts it and the
 * storage permissions are granted when asked.
 */
class AppHost {
    static final File OBB_SOURCE = new File("src/main/obb");

    static void install(boolean withExpansionFiles) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
        ComponentName store = new ComponentName("com.android.vending", StoreBillingService.class.getName());
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(bind.getAction()));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, store, Robolectric.setupService(StoreBillingService.class).onBind(bind));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (withExpansionFiles) {
            File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName());
            obbDir.mkdirs();
            for (File obb : OBB_SOURCE.listFiles()) {
                Files.copy(obb.toPath(), new File(obbDir, obb.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static MainActivity start() throws Exception {
        install(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitForBilling(controller.get());
        return controller.get();
    }

    /**
     * The billing library loads the purchases on a worker thread before it reports ready.
     */
    static void waitForBilling(MainActivity activity) throws InterruptedException {
        for (int i = 0; i < 500 && !activity.billingReady; i++) {
            Thread.sleep(10);
            idle();
        }
        Thread.sleep(50);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
