package com.free.vpnxxx.Activities

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Load failures are ignored, with no retry and no UI change.
 */
class AdLoadErrorListener : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Code to be executed when an ad request fails.
    }
}
