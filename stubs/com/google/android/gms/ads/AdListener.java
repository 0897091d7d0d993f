// Stand-in for Google Mobile Ads' AdListener (the ad SDK is not rebuilt).
package com.google.android.gms.ads;

/**
 * Only onAdFailedToLoad here; Google Mobile Ads' AdListener also has onAdLoaded, onAdOpened,
 * onAdClosed and onAdClicked.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
