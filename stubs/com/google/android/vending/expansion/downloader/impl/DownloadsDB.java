// Stand-in for the APK expansion downloader library: only the log tag the app uses.
package com.google.android.vending.expansion.downloader.impl;

public class DownloadsDB {
    public static final String LOG_TAG = DownloadsDB.class.getName();
}
