// Stand-in for Audience Network's InterstitialAd (the ad SDK is not rebuilt): a load brings a
// placeholder ad later on the main looper; show() reports displayed and then dismissed, as if closed
// at once, and the ad is then no longer loaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean adLoaded;

    /**
     * Context and placement id are ignored; Audience Network requests the ad for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Never calls onError, where Audience Network reports failed loads.
     */
    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            adLoaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    /** The load settings, built by themselves. */
    public static class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
