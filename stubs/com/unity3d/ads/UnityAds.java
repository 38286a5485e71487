// Stand-in for the Unity Ads SDK (a service): there is no ad network, so initialising reports an
// initialisation error to the listener on the main looper and no placement ever gets ready.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener, boolean testMode) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No ad network"));
    }
}
