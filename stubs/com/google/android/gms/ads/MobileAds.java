// Stand-in for Google Mobile Ads' MobileAds (the ad SDK is not rebuilt): initialization reports this
// stand-in as its one adapter, ready, with the time it took.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(
                Collections.singletonMap(MobileAds.class.getName(), new InitializationStatus.AdapterStatus(
                        "Ready", (int) (SystemClock.uptimeMillis() - start))))));
    }
}
