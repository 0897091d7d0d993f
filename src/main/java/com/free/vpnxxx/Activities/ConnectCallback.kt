/*
 * Handles the boolean answer of a partner API request for ContentsActivity. A true answer sets the
 * activity's STATUS to "Disconnect" and ends in disconnectAlert(). A false answer sets STATUS to
 * "Connect" and ends in updateUI() followed by connectToVpn(). When ads are switched on and no
 * subscription flag is set, an interstitial from the network named by MainActivity.type comes
 * before that final step, which then usually runs from the ad's own callbacks. The class keeps no
 * state of its own: it reads and writes the activity's loadingAd, mInterstitialAdMob and
 * facebookInterstitialAd fields, so those are shared with the rest of the activity.
 */
package com.free.vpnxxx.Activities

import android.util.Log
import android.widget.Toast
import com.anchorfree.partner.api.callback.Callback
import com.anchorfree.partner.exceptions.PartnerRequestException
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.free.vpnxxx.Config
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

/**
 * Every branch calls back into the held activity, so the activity must still be usable when the
 * asynchronous ad callbacks fire, which can be well after success() returns.
 */
internal class ConnectCallback(private val activity: ContentsActivity) :
    Callback<Boolean> {
    /**
     * A null argument throws at the !! below before STATUS or any ad state is touched.
     */
    override fun success(vpnStarted: Boolean?) {
        if (vpnStarted!!) {
            // STATUS is set first, before any ad work, so the label is already updated even when
            // no disconnectAlert() is reached from this call.
            activity.STATUS = "Disconnect"
            // An ad is shown only when will_dev_33223327_all_ads_on_off is true and all three
            // Config subscription flags are false. For example, with vip_subscription true the
            // else branch runs and goes straight to disconnectAlert().
            if (MainActivity.will_dev_33223327_all_ads_on_off && !Config.ads_subscription && !Config.all_subscription && !Config.vip_subscription
            ) {
                // MainActivity.type picks the ad network: "ad" uses a Google Mobile Ads
                // interstitial, "start" uses StartApp, and any other value falls through to
                // Audience Network.
                if (MainActivity.type.equals("ad")) {
                    // loadingAd blocks a second load while one is still running. If it is already
                    // true, this call does nothing more, so no disconnectAlert() is reached from
                    // this call.
                    if (activity.loadingAd == false) {
                        activity.loadingAd = true
                        val adRequest = AdRequest.Builder().build()
                        // The load is asynchronous, and the result arrives in exactly one of the
                        // two callbacks below. Both of them reset loadingAd to false, which allows
                        // the next call to load again.
                        InterstitialAd.load(
                            activity,
                            MainActivity.admob_interstitial_id,
                            adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    // The ad is stored on the activity so that
                                    // onAdShowedFullScreenContent can clear the same field once it
                                    // has been displayed.
                                    activity.mInterstitialAdMob = interstitialAd
                                    Log.i("INTERSTITIAL", "onAdLoaded")

                                    activity.loadingAd = false
                                    if (activity.mInterstitialAdMob != null) {
                                        activity.mInterstitialAdMob!!.show(activity)
                                        activity.mInterstitialAdMob!!
                                            .setFullScreenContentCallback(object :
                                                FullScreenContentCallback() {
                                                // Both a dismissal and a failure to show lead to
                                                // disconnectAlert(), so the disconnect screen
                                                // follows whether or not the user actually saw the
                                                // ad.
                                                override fun onAdDismissedFullScreenContent() {
                                                    // Called when fullscreen content is dismissed.
                                                    Log.d("TAG", "The ad was dismissed.")
                                                    // when ad disconnect then show disconnection screen.
                                                    activity.disconnectAlert()
                                                }

                                                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                                    Log.d("TAG", "The ad failed to show.")
                                                    // when ad disconnect then show disconnection screen.
                                                    activity.disconnectAlert()
                                                }

                                                override fun onAdShowedFullScreenContent() {
                                                    // Called when fullscreen content is shown.
                                                    // Make sure to set your reference to null so you don't
                                                    // show it a second time.
                                                    activity.mInterstitialAdMob = null
                                                    Log.d("TAG", "The ad was shown.")
                                                }
                                            })
                                    } else {
                                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                                        // when ad disconnect then show disconnection screen.
                                        activity.disconnectAlert()
                                    }
                                }

                                // On a load failure, the shared state is reset and the flow moves
                                // straight on to disconnectAlert(), so the disconnect path still
                                // completes without an ad.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    // Handle the error
                                    Log.i("INTERSTITIAL", loadAdError.message)
                                    activity.loadingAd = false
                                    activity.mInterstitialAdMob = null

                                    activity.disconnectAlert()
                                }
                            })
                    }
                } else if (MainActivity.type.equals("start")) {
                    // In the StartApp path, disconnectAlert() is called right after the load and
                    // show calls return, without waiting for the listener. The alert therefore
                    // does not depend on whether an ad arrives.
                    val startAppAd = StartAppAd(activity)
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL)
                    startAppAd.showAd() // show the ad

                    // The listener shows the ad once one is received, and closes the StartAppAd
                    // instance if none could be received.
                    startAppAd.loadAd(object : AdEventListener {
                        override fun onReceiveAd(ad: com.startapp.sdk.adsbase.Ad?) {
                            startAppAd.showAd()
                        }

                        override fun onFailedToReceiveAd(ad: com.startapp.sdk.adsbase.Ad?) {
                            startAppAd.close()
                        }
                    })

                    activity.disconnectAlert()
                } else {
                    // The !! throws if the activity has not created a Facebook interstitial yet.
                    // If one is already loaded it is shown here, and what follows its dismissal
                    // depends on the listener that was attached when it was loaded.
                    if (activity.facebookInterstitialAd!!.isAdLoaded) {
                        activity.facebookInterstitialAd!!.show()
                    } else {
                        // Otherwise a new interstitial is built and loaded. Its onAdLoaded shows
                        // it, and both a dismissal and an error lead to disconnectAlert().
                        AudienceNetworkAds.initialize(activity)
                        // Create the interstitial unit with a placement ID (generate your own on the Facebook app settings).
                        // Use different ID for each ad placement in your app.
                        val listener: InterstitialAdListener =
                            object : InterstitialAdListener {
                                override fun onInterstitialDisplayed(ad: Ad) {
                                    // Interstitial ad displayed callback
                                }

                                override fun onInterstitialDismissed(ad: Ad) {
                                    activity.disconnectAlert()
                                }

                                override fun onError(ad: Ad, adError: AdError) {
                                    // Ad error callback
                                    activity.disconnectAlert()
                                }

                                override fun onAdLoaded(ad: Ad) {
                                    // Interstitial ad is loaded and ready to be displayed
                                    // Show the ad
                                    activity.facebookInterstitialAd!!.show()
                                }

                                override fun onAdClicked(ad: Ad) {
                                    // Ad clicked callback
                                }

                                override fun onLoggingImpression(ad: Ad) {
                                    // Ad impression logged callback
                                }
                            }
                        // The field is replaced before loadAd is called so that
                        // activity.facebookInterstitialAd!! inside onAdLoaded refers to this new
                        // ad, not to an earlier one.
                        activity.facebookInterstitialAd =
                            com.facebook.ads.InterstitialAd(
                                activity,
                                MainActivity.will_dev_33223327_fb_interstitial_id
                            )

                        // Load a new interstitial.
                        activity.facebookInterstitialAd!!.loadAd(
                            activity.facebookInterstitialAd!!.buildLoadAdConfig()
                                .withAdListener(listener)
                                .build()
                        )
                    }
                }
            } else {
                //Disconnected
                activity.disconnectAlert()
            }
        } else {
            // The connect branch mirrors the disconnect branch, but its final step is updateUI()
            // followed by connectToVpn() instead of disconnectAlert().
            activity.STATUS = "Connect"
            if (MainActivity.will_dev_33223327_all_ads_on_off && !Config.ads_subscription && !Config.all_subscription && !Config.vip_subscription
            ) {
                if (MainActivity.type.equals("ad")) {
                    // As above, a load already in flight makes this call do nothing further, so
                    // neither updateUI() nor connectToVpn() is reached from this call.
                    if (activity.loadingAd == false) {
                        activity.loadingAd = true
                        val adRequest = AdRequest.Builder().build()
                        InterstitialAd.load(
                            activity,
                            MainActivity.admob_interstitial_id,
                            adRequest,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    activity.mInterstitialAdMob = interstitialAd
                                    Log.i("INTERSTITIAL", "onAdLoaded")

                                    activity.loadingAd = false
                                    if (activity.mInterstitialAdMob != null) {
                                        activity.mInterstitialAdMob!!.show(activity)
                                        activity.mInterstitialAdMob!!
                                            .setFullScreenContentCallback(object :
                                                FullScreenContentCallback() {
                                                // In every path of this branch, updateUI() runs
                                                // before connectToVpn().
                                                override fun onAdDismissedFullScreenContent() {
                                                    // Called when fullscreen content is dismissed.
                                                    Log.d("TAG", "The ad was dismissed.")
                                                    // when ad connect then connect the vpn.
                                                    activity.updateUI()
                                                    activity.connectToVpn()
                                                }

                                                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                                    Log.d("TAG", "The ad failed to show.")
                                                    //connect the vpn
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
                                            })
                                    } else {
                                        Log.d("TAG", "The interstitial ad wasn't ready yet.")
                                        //connect the vpn
                                        activity.updateUI()
                                        activity.connectToVpn()
                                    }
                                }

                                // A failed load still connects, so the absence of an ad never
                                // stops the VPN from starting.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                    // Handle the error
                                    Log.i("INTERSTITIAL", loadAdError.message)
                                    activity.loadingAd = false
                                    activity.mInterstitialAdMob = null

                                    //connect the vpn
                                    activity.updateUI()
                                    activity.connectToVpn()
                                }
                            })
                    }
                } else if (MainActivity.type.equals("start")) {
                    // The StartApp path connects immediately after requesting the ad, without
                    // waiting for its listener.
                    val startAppAd = StartAppAd(activity)
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL)
                    startAppAd.showAd() // show the ad

                    startAppAd.loadAd(object : AdEventListener {
                        override fun onReceiveAd(ad: com.startapp.sdk.adsbase.Ad?) {
                            startAppAd.showAd()
                        }

                        override fun onFailedToReceiveAd(ad: com.startapp.sdk.adsbase.Ad?) {
                            startAppAd.close()
                        }
                    })

                    activity.updateUI()
                    activity.connectToVpn()
                } else {
                    // Audience Network is initialised on every pass through this path, not only
                    // when no loaded ad exists as in the disconnect branch.
                    AudienceNetworkAds.initialize(activity)
                    // Create the interstitial unit with a placement ID (generate your own on the Facebook app settings).
                    // Use different ID for each ad placement in your app.
                    val listener: InterstitialAdListener =
                        object : InterstitialAdListener {

                            override fun onInterstitialDisplayed(ad: Ad) {
                                // Interstitial ad displayed callback
                            }

                            override fun onInterstitialDismissed(ad: Ad) {
                                // Interstitial dismissed callback
                                //connect the vpn
                                activity.updateUI()
                                activity.connectToVpn()
                            }


                            // Here an error calls nothing. In this path the connection comes from
                            // the calls made right after loadAd, or from onInterstitialDismissed.
                            override fun onError(ad: Ad, adError: AdError) {
                                // Ad error callback
                            }

                            override fun onAdLoaded(ad: Ad) {
                                // Interstitial ad is loaded and ready to be displayed
                                // Show the ad
                                activity.facebookInterstitialAd!!.show()
                            }

                            override fun onAdClicked(ad: Ad) {
                                // Ad clicked callback
                            }

                            override fun onLoggingImpression(ad: Ad) {
                                // Ad impression logged callback
                            }
                        }

                    if (!MainActivity.will_dev_33223327_all_ads_on_off || Config.ads_subscription || Config.all_subscription || Config.vip_subscription
                    ) {
                        //connect the vpn
                        activity.updateUI()
                        activity.connectToVpn()
                    } else {
                        // If an ad is already loaded it is shown, and connecting is left to the
                        // listener that was attached when that ad was loaded.
                        if (activity.facebookInterstitialAd!!.isAdLoaded) {
                            activity.facebookInterstitialAd!!.show()
                        } else {
                            activity.facebookInterstitialAd =
                                com.facebook.ads.InterstitialAd(
                                    activity,
                                    MainActivity.will_dev_33223327_fb_interstitial_id
                                )

                            // Load a new interstitial.
                            activity.facebookInterstitialAd!!.loadAd(
                                activity.facebookInterstitialAd!!.buildLoadAdConfig()
                                    .withAdListener(listener)
                                    .build()
                            )

                            // These calls run as soon as the load has been requested, without
                            // waiting for the ad. The listener's onInterstitialDismissed calls
                            // updateUI() and connectToVpn() again after the ad is closed.
                            activity.updateUI()
                            activity.connectToVpn()
                        }
                    }
                }
            } else {
                //connect the vpn
                activity.updateUI()
                activity.connectToVpn()
            }
        }
    }

    /**
     * Failure only shows a toast, and STATUS and the ad fields stay unchanged. A null message is
     * shown as the text "null", because "" + null yields that string.
     */
    override fun failure(error: PartnerRequestException) {
        Toast.makeText(activity.applicationContext, "" + error.message, Toast.LENGTH_LONG).show()
    }
}
