/*
 * Lists the three reasons a registration refresh can be requested.
 */
package com.peltadex.android.horizoncalllibrary.events;

/**
 * Why the registration is refreshed.
 */
public enum RefreshReason {
    BroughtToFront, AdRecentsBannerClick, AdRecentsNativeClick
}
