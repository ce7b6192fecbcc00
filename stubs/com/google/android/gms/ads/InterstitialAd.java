// Stand-in for the ad service's interstitial ad: only declared by the app.
package com.google.android.gms.ads;

/**
 * No members, while the library class loads and shows full-screen ads.
 */
public class InterstitialAd {
}
