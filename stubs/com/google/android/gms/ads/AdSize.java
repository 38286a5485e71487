// Stand-in for the Google Mobile Ads SDK (a service): the banner size, which the empty stand-in view ignores.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
