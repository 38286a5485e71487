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
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.android.vending.billing.StoreBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        if (withExpansionFiles && OBB_SOURCE.isDirectory()) {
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

    /**
     * Two colours and a reference, which is no colour value.
     */
    static final String COLORS = "<resources>\n    <color name=\"accent\">#FF00ACC1</color>\n"
            + "    <color name=\"text\">#80000000</color>\n    <color name=\"link\">@color/accent</color>\n</resources>\n";

    /**
     * Writes a user theme file, before start: description.xml with the title, a preview cover and
     * the package archives, each with COLORS in its theme.xml and its framework-res-hwext/theme.xml.
     */
    static File addTheme(String fileName, String title) throws IOException {
        byte[] pkg = zip("theme.xml", COLORS, "framework-res-hwext/theme.xml", COLORS);
        String description = "<HwTheme>\n    <title>" + title + "</title>\n    <author>Tester</author>\n"
                + "    <designer>Tester</designer>\n    <version>1.0</version>\n    <briefinfo>Test theme</briefinfo>\n</HwTheme>\n";
        File file = new File(ThemeResources.getUserThemesDir(RuntimeEnvironment.getApplication()), fileName);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), zip("description.xml", description,
                "preview/cover.png", Files.readAllBytes(new File("src/main/res/drawable/current.png").toPath()),
                "com.android.contacts", pkg, "com.android.mms", pkg, "com.android.settings", pkg,
                "com.android.systemui", pkg, "com.huawei.android.launcher", pkg, "framework-res-hwext", pkg));
        return file;
    }

    /**
     * A zip of names each followed by its content, a String or bytes.
     */
    static byte[] zip(Object... namesAndContents) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) namesAndContents[i]));
                Object content = namesAndContents[i + 1];
                zip.write(content instanceof String ? ((String) content).getBytes(StandardCharsets.UTF_8) : (byte[]) content);
            }
        }
        return bytes.toByteArray();
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Start with one theme, Library, tap the theme, wait for the loading to reach the home grid.
     */
    static MainActivity openHome() throws Exception {
        addTheme("home.hwt", "Home Theme");
        MainActivity activity = start();
        openLibrary(activity).performItemClick(null, 0, 0);
        waitFor(activity, HomeFragment.class);
        return activity;
    }

    /**
     * Taps the start screen's library button; returns the library's theme grid.
     */
    static GridView openLibrary(MainActivity activity) {
        shown(activity).getView().findViewById(R.id.libraryButton).performClick();
        idle();
        return shown(activity).getView().findViewById(R.id.themeGridView);
    }

    /**
     * Idles the main looper until the screen shows, for at most ten seconds: loading runs on a
     * worker thread.
     */
    static void waitFor(MainActivity activity, Class<? extends Fragment> screen) throws InterruptedException {
        for (int i = 0; i < 400 && !screen.isInstance(shown(activity)); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static void openTile(MainActivity activity, int titleStringId) {
        GridView tiles = shown(activity).getView().findViewById(R.id.sectionGridView);
        for (int i = 0; i < tiles.getCount(); i++) {
            if (tiles.getItemAtPosition(i).equals(titleStringId)) {
                tiles.performItemClick(null, i, 0);
            }
        }
        idle();
    }
}
