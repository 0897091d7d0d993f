/*
 * An ad listener that ignores load failures and leaves other events at their defaults.
 */
package com.free.vpnxxx.Activities

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class RefreshAdListener :AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        // Load failures are ignored.
    }
}
