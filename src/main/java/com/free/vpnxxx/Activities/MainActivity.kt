/*
 * Starts ContentsActivity and finishes at once, so Back from the main screen does not return here.
 * Its companion holds mutable ad ids and switches that other classes read at the time they run.
 */
package com.free.vpnxxx.Activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The launcher. It holds the ad settings that the main screen's callbacks read, then opens the main
 * screen and finishes.
 */
class MainActivity : Activity() {
    companion object {
        var will_dev_33223327_all_ads_on_off = true
        /**
         * Compared with "ad" in ContentsActivity.onCreate; any other value skips the opening
         * interstitial.
         */
        var type = "ad"
        var admob_interstitial_id = "admob_interstitial"
        var admob_native_id = "admob_native"
        var will_dev_33223327_fb_interstitial_id = "fb_interstitial"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, ContentsActivity::class.java))
        finish()
    }
}
