// Stand-in for the Google Mobile Ads SDK (play-services-ads 20-22 API), which is not served in the
// version the app is written against. Plain and offline: loads succeed on the main looper.
package com.google.android.gms.ads;

/**
 * Banner events; every method is empty so callers override what they need.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
