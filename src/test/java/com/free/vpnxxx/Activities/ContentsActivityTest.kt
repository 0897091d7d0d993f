/*
 * Drives ContentsActivity under Robolectric while UnifiedSDK and the ad classes answer by posting
 * to the main looper. Each step is therefore an action followed by idle() or step() to run what
 * was posted. The flags in Config and MainActivity and the tunnel state in UnifiedSDK are static
 * and outlive a test, so reset() restores them before each one. The helpers launch the app the way
 * the launcher does and reach the connected state. Each test then checks the views, the state
 * field, the ad frame, toasts or dialogs.
 */
package com.free.vpnxxx.Activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.anchorfree.partner.exceptions.PartnerRequestException
import com.anchorfree.sdk.UnifiedSDK
import com.anchorfree.vpnsdk.callbacks.Callback
import com.anchorfree.vpnsdk.exceptions.VpnException
import com.anchorfree.vpnsdk.vpnservice.VPNState
import com.free.vpnxxx.Config
import com.free.vpnxxx.R
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class ContentsActivityTest {
    private val ignore = object : Callback<VPNState> {
        override fun success(state: VPNState) {}
        override fun failure(e: VpnException) {}
    }

    @Before
    fun reset() {
        Config.ads_subscription = false
        Config.all_subscription = false
        Config.vip_subscription = false
        MainActivity.will_dev_33223327_all_ads_on_off = true
        MainActivity.type = "ad"
        ShadowVpnService.setPrepareResult(null) // the user has allowed this app's VPN
        // stopVpn sets IDLE at once, so a tunnel left up by an earlier test is down before this
        // one starts; its posted answer goes to ignore.
        UnifiedSDK.stopVpn(ignore)
    }

    /**
     * Runs every queued main-looper task, including ones queued while running, so chains of SDK
     * answers and ad loads finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs only the next task, so a test can look between a tap's first answer and what follows
     * it.
     */
    private fun step() = shadowOf(Looper.getMainLooper()).runOneTask()

    /** Starts the app as Android does: the launcher, then the screen that it opens. */
    private fun launch(): ContentsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.isFinishing)
        val intent: Intent = shadowOf(main).nextStartedActivity
        // Built from the launcher's own intent; idle() then delivers the first state answer, the
        // ads initialization and any loads.
        val activity = Robolectric.buildActivity(ContentsActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun connected(): ContentsActivity {
        val activity = launch()
        activity.btnConnect!!.performClick()
        idle()
        assertEquals(VPNState.CONNECTED, activity.state)
        return activity
    }

    /**
     * The latest AlertDialog of this test, or null; it stays set after a dismiss, so read it right
     * after the click that raised it.
     */
    private fun dialog(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun connectShowsTheConnectedSession() {
        val activity = connected()
        assertEquals(activity.getString(R.string.connected), activity.btnConnect!!.text)
        // The expected address is the loopback one, which UnifiedSDK.getStatus reports only while
        // CONNECTED.
        assertEquals(InetAddress.getLoopbackAddress().hostAddress, activity.tvIpAddress!!.text)
        assertEquals(View.VISIBLE, activity.timerTextView!!.visibility)
        assertEquals(View.VISIBLE, activity.textDownloading!!.visibility)
        assertEquals(View.VISIBLE, activity.textUploading!!.visibility)
        assertEquals(View.VISIBLE, activity.btnPower2!!.visibility)
        assertEquals(View.GONE, activity.btnPower!!.visibility)
    }

    @Test
    fun disconnectAsksAndStopsOnlyWhenConfirmed() {
        val activity = connected()
        activity.btnConnect!!.performClick()
        idle()
        dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // updateUI makes the SDK answer again, so after the cancel the CONNECTED read is fresh,
        // not left over from connecting.
        activity.updateUI()
        idle()
        assertEquals(VPNState.CONNECTED, activity.state)

        activity.btnConnect!!.performClick()
        idle()
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(VPNState.IDLE, activity.state)
        assertEquals(activity.getString(R.string.disconnected), activity.btnConnect!!.text)
        assertEquals(View.GONE, activity.timerTextView!!.visibility)
    }

    @Test
    fun vpnStateCallbackSetsTheViewsByState() {
        val activity = launch()
        // The checks follow each call with no idle(), so the callback must set the views at once.
        val callback = VpnStateCallback(activity)
        callback.success(VPNState.CONNECTING_VPN)
        assertEquals(activity.getString(R.string.connecting), activity.btnConnect!!.text)
        assertEquals(View.VISIBLE, activity.btnPower!!.visibility)
        // INVALID must be stored while the label stays as CONNECTING_VPN left it.
        callback.success(VPNState.INVALID)
        assertEquals(VPNState.INVALID, activity.state)
        assertEquals(activity.getString(R.string.connecting), activity.btnConnect!!.text)
        callback.success(VPNState.IDLE)
        assertEquals(activity.getString(R.string.disconnected), activity.btnConnect!!.text)
        assertEquals(View.GONE, activity.btnPower2!!.visibility)
    }

    @Test
    fun nativeAdFillsTheFrameExceptForVipAndAll() {
        val adView = launch().frameLayout!!.getChildAt(0) as NativeAdView
        assertTrue(adView.findViewById<TextView>(R.id.ad_headline).text.isNotEmpty())
        // Each setter turns its flag on for one fresh launch and then off again, so the two passes
        // do not mix; the frame must stay visible but empty.
        for (flag in listOf({ v: Boolean -> Config.vip_subscription = v }, { v: Boolean -> Config.all_subscription = v })) {
            flag(true)
            val frame = launch().frameLayout!!
            assertEquals(View.VISIBLE, frame.visibility)
            assertEquals(0, frame.childCount)
            flag(false)
        }
    }

    @Test
    fun openingInterstitialFollowsStatusAndReloadsTheNativeAd() {
        val activity = launch()
        // The loaded ad is handed over directly for each STATUS. null must neither reload the
        // native ad nor connect; "Disconnect" must reload it and stay IDLE; "Connect" must reload
        // it and end CONNECTED.
        val callback = SubscriptionAdLoadCallback(activity)
        for (status in listOf(null, "Disconnect", "Connect")) {
            activity.frameLayout!!.removeAllViews()
            activity.STATUS = status
            callback.onAdLoaded(InterstitialAd())
            idle()
            assertEquals(status != null, activity.frameLayout!!.childCount == 1)
            assertEquals(if (status == "Connect") VPNState.CONNECTED else VPNState.IDLE, activity.state)
        }
    }

    @Test
    fun aTapDuringTheOpeningAdConnectsWhenItCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Only create() runs and nothing is idled, so the opening load posted by onCreate is still
        // queued and loadingAd is still true.
        val activity = Robolectric.buildActivity(ContentsActivity::class.java, shadowOf(main).nextStartedActivity).create().get()
        assertTrue(activity.loadingAd)
        // A not-started answer during that load must only record "Connect". idle() then runs the
        // load and the ad, after which the tunnel must be up and a native ad shown.
        ConnectCallback(activity).success(false)
        assertEquals("Connect", activity.STATUS)
        idle()
        assertEquals(VPNState.CONNECTED, activity.state)
        assertEquals(1, activity.frameLayout!!.childCount)
    }

    @Test
    fun failedOpeningAdLoadConnectsAWaitingTapButDoesNotReload() {
        val activity = launch()
        // A tap waiting on the load is faked through STATUS and loadingAd. The failure must clear
        // loadingAd and still connect, yet load no native ad.
        activity.frameLayout!!.removeAllViews()
        activity.STATUS = "Connect"
        activity.loadingAd = true
        SubscriptionAdLoadCallback(activity).onAdFailedToLoad(LoadAdError("no fill"))
        idle()
        assertFalse(activity.loadingAd)
        assertEquals(0, activity.frameLayout!!.childCount)
        assertEquals(VPNState.CONNECTED, activity.state)
    }

    @Test
    fun connectResultCallbackGoesOnWhenTheAdFailsToLoad() {
        val activity = launch()
        // With no active network the next interstitial load fails. With false (not started) the
        // callback must still connect; with true it must raise the disconnect question.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        ConnectResultCallback(activity).success(false)
        idle()
        assertEquals(VPNState.CONNECTED, activity.state)
        ConnectResultCallback(activity).success(true)
        idle()
        assertTrue(dialog()!!.isShowing)
    }

    @Test
    fun adChoiceFollowsTheType() {
        var activity = launch()
        activity.btnConnect!!.performClick()
        // Only the isVpnStarted answer has run at the check, so loadingAd must already be true
        // from the tap's answer.
        step()
        assertTrue(activity.loadingAd)
        idle()
        reset()

        MainActivity.type = "start"
        activity = launch()
        activity.btnConnect!!.performClick()
        idle()
        assertEquals(VPNState.CONNECTED, activity.state)

        // The tunnel is still up from the "start" part, so this "fb" tap leads to the disconnect
        // question. It must swap in a new Audience Network unit that is not loaded after idle(),
        // and confirming must stop the tunnel.
        MainActivity.type = "fb"
        val firstUnit = activity.facebookInterstitialAd
        activity.btnConnect!!.performClick()
        idle()
        assertNotSame(firstUnit, activity.facebookInterstitialAd)
        assertFalse(activity.facebookInterstitialAd!!.isAdLoaded)
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(VPNState.IDLE, activity.state)
    }

    @Test
    fun adSwitchOffOrSubscriptionSkipsTheAd() {
        // Either the global switch off or an ads subscription must skip the load. loadingAd stays
        // false after the first task, the tap connects, and a second tap raises the dialog after
        // one task.
        for (skip in listOf({ MainActivity.will_dev_33223327_all_ads_on_off = false }, { Config.ads_subscription = true })) {
            reset()
            skip()
            val activity = launch()
            activity.btnConnect!!.performClick()
            step()
            assertFalse(activity.loadingAd)
            idle()
            assertEquals(VPNState.CONNECTED, activity.state)
            activity.btnConnect!!.performClick()
            step()
            assertTrue(dialog()!!.isShowing)
            dialog()!!.dismiss()
        }
    }

    @Test
    fun secondTapWhileTheAdLoadsDoesNothing() {
        val activity = connected()
        // While the ad for this tap loads, a second started answer must be ignored, so exactly one
        // dialog has been shown once everything runs.
        activity.btnConnect!!.performClick()
        step()
        assertTrue(activity.loadingAd)
        ConnectCallback(activity).success(true)
        idle()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun adThatFailsToShowStillConnectsOrAsksToDisconnect() {
        val activity = launch()
        activity.btnConnect!!.performClick()
        // Finishing before idle() makes the interstitial fail to show over a finishing activity.
        // The connect must still go through, and the next tap must ask to disconnect.
        activity.finish()
        idle()
        assertEquals(VPNState.CONNECTED, activity.state)
        activity.btnConnect!!.performClick()
        idle()
        assertTrue(dialog()!!.isShowing)
    }

    @Test
    fun failedRequestsShowTheirMessage() {
        val activity = launch()
        // Checked with no idle(), so the partner error's message must be toasted at once.
        ConnectCallback(activity).failure(PartnerRequestException("no network"))
        assertEquals("no network", ShadowToast.getTextOfLatestToast())

        // A non-null prepare result means the VPN is not allowed, so startVpn fails. The toast
        // must change from "no network", and the state must stay IDLE.
        ShadowVpnService.setPrepareResult(Intent())
        activity.connectToVpn()
        idle()
        assertNotEquals("no network", ShadowToast.getTextOfLatestToast())
        activity.updateUI()
        idle()
        assertEquals(VPNState.IDLE, activity.state)
    }
}
