/*
 * Continues a connect or disconnect action after a boolean result from the partner API, with an
 * interstitial ad shown in between. True stores STATUS "Disconnect" and ends in disconnectAlert;
 * false stores "Connect" and ends in updateUI then connectToVpn. When MainActivity.type is "ad",
 * an AdMob interstitial is loaded under the activity's loadingAd flag, and the follow-up runs
 * after the ad is dismissed, fails to show or fails to load. Otherwise facebookInterstitialAd is
 * shown if it is already loaded, and if not, the follow-up runs at once. Request errors only show
 * a toast.
 */
package com.free.vpnxxx.Activities

import android.util.Log
import android.widget.Toast
import com.anchorfree.partner.exceptions.PartnerRequestException
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ConnectResultCallback(private val activity: ContentsActivity) : com.anchorfree.partner.api.callback.Callback<Boolean> {
    /**
     * The flag picks both the STATUS string and the follow-up: for example, true leads to STATUS
     * "Disconnect" and to disconnectAlert after the ad.
     */
    override fun success(success: Boolean) {
        if (success) {
            // STATUS is also read by SubscriptionAdLoadCallback, which on "Disconnect" only
            // reloads the ad.
            activity.STATUS="Disconnect"
            if(MainActivity.type=="ad") {
                // While another load is in flight, this result is dropped: no ad is requested and
                // no follow-up runs.
                if (activity.loadingAd == false) {
                    activity.loadingAd = true
                    val adRequest = AdRequest.Builder().build()
                    // A fresh ad is loaded for each result, and any ad already stored in
                    // mInterstitialAdMob is not checked first; loadingAd is cleared in both load
                    // callbacks.
                    InterstitialAd.load(activity, MainActivity.admob_interstitial_id, adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            activity.mInterstitialAdMob = interstitialAd
                            Log.i("INTERSTITIAL", "onAdLoaded")
                            activity.loadingAd = false
                            if (activity.mInterstitialAdMob != null) {
                                activity.mInterstitialAdMob!!.show(activity)
                                // The content callback is attached right after show. Dismissal and
                                // failure to show both lead to disconnectAlert, while a successful
                                // show only clears the stored reference.
                                activity.mInterstitialAdMob!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.")
                                        activity.disconnectAlert()
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.")
                                        activity.disconnectAlert()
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
                                activity.disconnectAlert()
                            }
                        }

                        // Both the flag and the reference are reset so a later result retries.
                        // A failed load still reaches disconnectAlert.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.i("INTERSTITIAL", loadAdError.message)
                            activity.loadingAd = false
                            activity.mInterstitialAdMob = null
                            activity.disconnectAlert()
                        }
                    })
                }
            }else{
                // On this path the ad is shown only when it is already loaded, and this callback
                // runs no follow-up after showing it.
                if(activity.facebookInterstitialAd!!.isAdLoaded){
                    activity.facebookInterstitialAd!!.show()
                }else{
                    activity.disconnectAlert()
                }
            }
        } else {
            // This mirrors the true branch, but in every path that continues, the follow-up is
            // updateUI and then connectToVpn, in that order.
            activity.STATUS="Connect"
            if(MainActivity.type=="ad") {
                if (activity.loadingAd == false) {
                    // This is the same guard as in the true branch: the flag is set before the
                    // load and cleared by either load callback.
                    activity.loadingAd = true
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(activity, MainActivity.admob_interstitial_id, adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            activity.mInterstitialAdMob = interstitialAd
                            Log.i("INTERSTITIAL", "onAdLoaded")
                            activity.loadingAd = false
                            if (activity.mInterstitialAdMob != null) {
                                activity.mInterstitialAdMob!!.show(activity)
                                activity.mInterstitialAdMob!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("TAG", "The ad was dismissed.")
                                        // updateUI runs before connectToVpn, so the screen is
                                        // refreshed before the connection starts.
                                        activity.updateUI()
                                        activity.connectToVpn()
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("TAG", "The ad failed to show.")
                                        activity.updateUI()
                                        activity.connectToVpn()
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
                                activity.updateUI()
                                activity.connectToVpn()
                            }
                        }

                        // A failed load still calls updateUI and connectToVpn, so the connection
                        // does not wait on the ad.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.i("INTERSTITIAL", loadAdError.message)
                            activity.loadingAd = false
                            activity.mInterstitialAdMob = null
                            activity.updateUI()
                            activity.connectToVpn()
                        }
                    })
                }
            }else{
                // The non-ad path connects at once when facebookInterstitialAd is not loaded yet.
                if(activity.facebookInterstitialAd!!.isAdLoaded){
                    activity.facebookInterstitialAd!!.show()
                }else {
                    activity.updateUI()
                    activity.connectToVpn()
                }
            }
        }
    }

    /**
     * Only a long toast with the error message is shown; STATUS and the ad state are left as they
     * were.
     */
    override fun failure(error: PartnerRequestException) {
        Toast.makeText(activity.applicationContext, "" + error.message, Toast.LENGTH_LONG).show()
    }
}
