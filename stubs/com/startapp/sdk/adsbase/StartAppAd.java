// Stand-in for StartApp's StartAppAd (the ad SDK is not rebuilt): a load brings a placeholder ad
// later on the main looper; showAd() shows a loaded ad once.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Every load succeeds on the main looper and never calls onFailedToReceiveAd, unlike StartApp;
 * showAd displays nothing.
 */
public class StartAppAd extends Ad {
    public enum AdMode { OFFERWALL }

    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
        loadAd((AdEventListener) null);
    }

    public void loadAd(AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }

    public boolean showAd() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    public void close() {
        loaded = false;
    }
}
