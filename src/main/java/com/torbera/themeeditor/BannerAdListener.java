package com.torbera.themeeditor;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final MainActivity activity;

    BannerAdListener(MainActivity activity) {
        this.activity = activity;
    }
}
