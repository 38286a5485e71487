// Stand-in for the Unity Ads SDK (a service): where a banner would be placed.
package com.unity3d.services.banners.view;

public enum BannerPosition {
    BOTTOM_CENTER
}
