/*
 * Global mutable flags; any one set to true turns off the opening interstitial in
 * ContentsActivity.
 */
package com.free.vpnxxx

/**
 * Subscription flags. All are false (unpaid) unless a purchase sets them; nothing in the app does.
 */
object Config {
    var ads_subscription = false
    var all_subscription = false
    var vip_subscription = false
}
