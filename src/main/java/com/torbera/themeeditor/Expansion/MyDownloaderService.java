package com.torbera.themeeditor.Expansion;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The service that fetches the expansion pair when it is missing.
 */
public class MyDownloaderService extends DownloaderService {
    @Override
    public String getPublicKey() {
        return "";
    }

    @Override
    public byte[] getSALT() {
        return new byte[0];
    }

    @Override
    public String getAlarmReceiverClassName() {
        return MyDownloaderService.class.getName();
    }
}
