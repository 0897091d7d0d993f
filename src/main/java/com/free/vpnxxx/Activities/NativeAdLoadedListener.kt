/*
 * Shows a loaded native ad inside ContentsActivity's frameLayout. The container is made visible
 * and an ad_unified NativeAdView is inflated. Unless vip_subscription or all_subscription is set,
 * the activity fills the view, which then replaces the container's children.
 */
package com.free.vpnxxx.Activities

import android.view.View
import com.free.vpnxxx.Config
import com.free.vpnxxx.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdLoadedListener(private val activity: ContentsActivity) :
    OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // Visibility is set before the subscription check, so a subscriber sees the container with
        // its existing children unchanged.
        activity.frameLayout!!.visibility = View.VISIBLE
        val adView = activity.layoutInflater
            .inflate(R.layout.ad_unified, null) as NativeAdView
        if (!Config.vip_subscription && !Config.all_subscription) {
            activity.populateUnifiedNativeAdView(unifiedNativeAd, adView)
            activity.frameLayout!!.removeAllViews()
            activity.frameLayout!!.addView(adView)
        }
    }
}
