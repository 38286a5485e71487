/*
 * Holds one static SharedPreferences behind static boolean get and put calls. init must run before
 * any get or put, since preferences is null until then. putBoolean commits with apply, which saves
 * asynchronously.
 */
package com.torbera.themeeditor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
class PreferenceStore {
    private static SharedPreferences preferences;

    static void init(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
