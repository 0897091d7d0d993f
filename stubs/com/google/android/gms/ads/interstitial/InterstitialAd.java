// Stand-in for Google Mobile Ads' InterstitialAd (the ad SDK is not rebuilt): a load brings a
// placeholder ad, or fails while the device has no network; show() reports shown and then dismissed,
// as if closed at once, to the callback that is set by then, or a failure over a finishing activity.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /**
     * The ad unit id and request are ignored; Google Mobile Ads loads from that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError("Network error.")));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            // With no callback set nothing is shown, whereas Google Mobile Ads still shows the ad.
            if (callback == null) {
                return;
            }
            if (activity.isFinishing()) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The activity is finishing."));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }
}
