/*
 * Once the Mobile Ads SDK finishes initializing, this logs each mediation adapter's description
 * and latency, then starts one native ad request for MainActivity.admob_native_id. The loaded ad
 * goes to NativeAdLoadedListener with the ContentsActivity, and load errors go to
 * AdLoadErrorListener. Each call to onInitializationComplete issues a new request.
 */
package com.free.vpnxxx.Activities

import android.util.Log
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal class InitializationCompleteListener(val activity: ContentsActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        val statusMap = status.adapterStatusMap
        for (adapterClass in statusMap.keys) {
            val adapterStatus = statusMap[adapterClass]
            // The key comes from the same map, so the !! relies on every listed adapter having a
            // status.
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, adapterStatus!!.description, adapterStatus.latency))
        }
        // The native ad is requested only after initialization reports back. The loaded ad goes to
        // NativeAdLoadedListener, which is handed the activity.
        val adLoader = AdLoader.Builder(activity, MainActivity.admob_native_id)
            .forNativeAd(NativeAdLoadedListener(activity))
            .withAdListener(AdLoadErrorListener())
            .withNativeAdOptions(NativeAdOptions.Builder().build()).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }
}
