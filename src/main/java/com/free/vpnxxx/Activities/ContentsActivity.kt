/*
 * Runs the main screen around UnifiedSDK's answers, which arrive later. A tap on btnConnect asks
 * whether the tunnel is started and hands the answer to ConnectCallback. startVpn and stopVpn
 * report to vpnCallback, which refreshes through updateUI. updateUI never reads the state itself:
 * it asks the SDK and queues UpdateUiRunnable on the main-looper handler, so the views change only
 * when those run. onCreate binds the views, creates the Audience Network unit and starts Mobile
 * Ads; for unpaid users with ads on, it also begins the opening interstitial load. The public vars
 * are open to the callbacks, each built with this activity, and to the tests.
 */
package com.free.vpnxxx.Activities

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.anchorfree.sdk.UnifiedSDK
import com.anchorfree.vpnsdk.callbacks.Callback
import com.anchorfree.vpnsdk.exceptions.VpnException
import com.anchorfree.vpnsdk.vpnservice.VPNState
import com.free.vpnxxx.Config
import com.free.vpnxxx.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The main screen: the connect button, the VPN's state and the ads around them.
 */
class ContentsActivity : Activity() {
    var STATUS: String? = null
    /**
     * Set true only when the opening interstitial load begins; nothing in this class clears it.
     */
    var loadingAd = false
    var mInterstitialAdMob: InterstitialAd? = null
    var facebookInterstitialAd: com.facebook.ads.InterstitialAd? = null
    /**
     * Null until set from outside this class; vpnCallback's parameter of the same name only
     * shadows it and never stores into it.
     */
    var state: VPNState? = null

    var btnConnect: Button? = null
    var btnPower: ImageView? = null
    var btnPower2: ImageView? = null
    var timerTextView: Chronometer? = null
    var tvIpAddress: TextView? = null
    var textDownloading: TextView? = null
    var textUploading: TextView? = null
    var frameLayout: FrameLayout? = null

    private val handler = Handler(Looper.getMainLooper())

    // A start or stop that ends refreshes the screen; one that fails says why.
    private val vpnCallback = object : Callback<VPNState> {
        // Ignores the state passed in: updateUI asks UnifiedSDK again, so the screen follows the
        // SDK's next answer rather than this one.
        override fun success(state: VPNState) {
            updateUI()
        }

        override fun failure(e: VpnException) {
            // Prefixing "" turns a null message into the text "null", so the toast never gets a
            // null text.
            Toast.makeText(applicationContext, "" + e.message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every id below must exist in activity_contents; a missing one leaves null here, and a
        // later !! throws.
        setContentView(R.layout.activity_contents)
        btnConnect = findViewById(R.id.btnConnect)
        btnPower = findViewById(R.id.btnPower)
        btnPower2 = findViewById(R.id.btnPower2)
        timerTextView = findViewById(R.id.timerTextView)
        tvIpAddress = findViewById(R.id.tvIpAddress)
        textDownloading = findViewById(R.id.textDownloading)
        textUploading = findViewById(R.id.textUploading)
        frameLayout = findViewById(R.id.frameLayout)

        facebookInterstitialAd =
            com.facebook.ads.InterstitialAd(this, MainActivity.will_dev_33223327_fb_interstitial_id)
        // isVpnStarted answers later with whether the tunnel is up; ConnectCallback, built with
        // this activity, acts on that answer, so the click itself changes nothing.
        btnConnect!!.setOnClickListener { UnifiedSDK.isVpnStarted(ConnectCallback(this)) }
        MobileAds.initialize(this, InitializationCompleteListener(this))
        // All five must hold. With MainActivity's defaults (switch true, type "ad") and all three
        // Config flags false, the load starts; setting any one subscription flag to true skips it.
        if (MainActivity.will_dev_33223327_all_ads_on_off && MainActivity.type == "ad" &&
            !Config.ads_subscription && !Config.all_subscription && !Config.vip_subscription
        ) {
            // A tap while this ad loads is left to SubscriptionAdLoadCallback, which follows STATUS.
            loadingAd = true
            InterstitialAd.load(
                this, MainActivity.admob_interstitial_id, AdRequest.Builder().build(),
                SubscriptionAdLoadCallback(this)
            )
        }
        updateUI()
    }

    /**
     * Does not wait: the state request is answered later through VpnStateCallback, and
     * UpdateUiRunnable is only queued, so neither has run when this returns.
     */
    fun updateUI() {
        UnifiedSDK.getVpnState(VpnStateCallback(this))
        handler.post(UpdateUiRunnable)
    }

    fun connectToVpn() {
        UnifiedSDK.startVpn(this, vpnCallback)
    }

    /**
     * Only the positive button stops the tunnel; cancel has a null listener, which just closes the
     * dialog and leaves the VPN as it was.
     */
    fun disconnectAlert() {
        AlertDialog.Builder(this)
            .setMessage(R.string.disconnect_question)
            .setPositiveButton(R.string.disconnect) { _, _ -> UnifiedSDK.stopVpn(vpnCallback) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    fun loadAdAgain() {
        AdLoader.Builder(this, MainActivity.admob_native_id)
            .forNativeAd(NativeAdLoadedListener(this))
            .withAdListener(RefreshAdListener())
            .withNativeAdOptions(NativeAdOptions.Builder().build()).build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * adView must hold ad_headline, ad_body and ad_call_to_action, or a lookup gives null and the
     * text assignment throws. setNativeAd comes last, once the asset views are registered, so the
     * ad binds to views already known.
     */
    fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        val body = adView.findViewById<TextView>(R.id.ad_body)
        val callToAction = adView.findViewById<Button>(R.id.ad_call_to_action)
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        callToAction.text = nativeAd.callToAction
        adView.setHeadlineView(headline)
        adView.setBodyView(body)
        adView.setCallToActionView(callToAction)
        adView.setNativeAd(nativeAd)
    }

    fun loadIcon() {
        btnPower!!.setImageResource(R.drawable.power_off)
        btnPower2!!.setImageResource(R.drawable.power_on)
    }

    fun connectionOn() {
        btnConnect!!.setText(R.string.connected)
    }

    fun connectionOff() {
        btnConnect!!.setText(R.string.disconnected)
    }

    fun showConnectProgress() {
        btnConnect!!.setText(R.string.connecting)
        handler.post(ConnectProgressRunnable)
    }

    /**
     * Resetting base to now makes the chronometer count from zero on each call, for example back
     * to 00:00 after a reconnect.
     */
    fun timer() {
        timerTextView!!.base = SystemClock.elapsedRealtime()
        timerTextView!!.start()
    }
}
