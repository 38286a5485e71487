// Stand-in for the Unity Ads SDK (a service): there is no ad network, so loading a banner reports a
// banner error to the listener on the main looper and no banner view is ever made.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.banners.view.BannerPosition;

public final class UnityBanners {
    private static IUnityBannerListener bannerListener;

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void setBannerPosition(BannerPosition position) {
    }

    public static void loadBanner(Activity activity, String placementId) {
        final IUnityBannerListener listener = bannerListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onUnityBannerError("No banner loaded for " + placementId));
        }
    }

    public static void destroy() {
    }
}
