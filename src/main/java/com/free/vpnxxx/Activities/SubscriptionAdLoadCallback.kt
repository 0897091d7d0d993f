package com.free.vpnxxx.Activities

import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * What follows the ad depends on activity.STATUS. With "Connect" it updates the UI, connects, then
 * reloads. With "Disconnect" it only reloads. Any other value does nothing.
 */
class SubscriptionAdLoadCallback (private val activity: ContentsActivity): InterstitialAdLoadCallback(){
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.mInterstitialAdMob = interstitialAd
        Log.i("INTERSTITIAL", "onAdLoaded")
        // Clearing the flag first lets loadAdAgain start a new load.
        activity.loadingAd = false
        if (activity.mInterstitialAdMob != null) {
            activity.mInterstitialAdMob!!.show(activity)
            activity.mInterstitialAdMob!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.")
                    // The order matters: updateUI, then connectToVpn, then loadAdAgain, so the
                    // next ad is prepared after connecting begins.
                    if(activity.STATUS=="Connect"){
                        activity.updateUI()
                        activity.connectToVpn()
                        activity.loadAdAgain()
                    }else if(activity.STATUS=="Disconnect"){
                        activity.loadAdAgain()
                    }
                }
                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.")
                    if(activity.STATUS=="Connect"){
                        activity.updateUI()
                        activity.connectToVpn()
                        activity.loadAdAgain()
                    }else if(activity.STATUS=="Disconnect"){
                        activity.loadAdAgain()
                    }
                }
                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    activity.mInterstitialAdMob = null
                    Log.d("TAG", "The ad was shown.")
                }
            }
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.")
            if(activity.STATUS=="Connect"){
                activity.updateUI()
                activity.connectToVpn()
                activity.loadAdAgain()
            }else if(activity.STATUS=="Disconnect"){
                activity.loadAdAgain()
            }
        }
    }

    /**
     * A failed load triggers no reload; the next load must come from elsewhere. A tap that waited
     * on it with "Connect" still connects.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.i("INTERSTITIAL", loadAdError.message)
        activity.loadingAd = false
        activity.mInterstitialAdMob = null
        if(activity.STATUS=="Connect"){
            activity.updateUI()
            activity.connectToVpn()
        }
    }
}
