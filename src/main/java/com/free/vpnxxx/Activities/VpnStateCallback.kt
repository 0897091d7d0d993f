/*
 * Maps each VPNState reported by the VPN SDK onto the controls of ContentsActivity, storing the
 * state in activity.state first. IDLE and the three CONNECTING states hide the timer, show
 * btnPower and hide btnPower2; IDLE also calls connectionOff, and the connecting states call
 * showConnectProgress. CONNECTED swaps the buttons, shows the timer and the traffic labels, starts
 * timer, and asks UnifiedSDK for the session so it can show the IP. INVALID and any other state
 * change nothing beyond the stored state.
 */
package com.free.vpnxxx.Activities

import android.view.View
import com.anchorfree.partner.exceptions.PartnerRequestException
import com.anchorfree.sdk.SessionInfo
import com.anchorfree.sdk.UnifiedSDK
import com.anchorfree.vpnsdk.callbacks.Callback
import com.anchorfree.vpnsdk.exceptions.VpnException
import com.anchorfree.vpnsdk.vpnservice.VPNState

class VpnStateCallback(private val activity: ContentsActivity) : Callback<VPNState> {
    override fun success(state: VPNState) {
        activity.state = state
        when (state) {
            VPNState.IDLE -> {
                activity.loadIcon()
                activity.connectionOff()
                activity.btnConnect!!.isEnabled = true
                activity.timerTextView!!.visibility = View.GONE
                activity.btnPower!!.visibility = View.VISIBLE
                activity.btnPower2!!.visibility = View.GONE
            }
            VPNState.CONNECTING_CREDENTIALS, VPNState.CONNECTING_PERMISSIONS, VPNState.CONNECTING_VPN -> {
                activity.loadIcon()
                activity.btnConnect!!.isEnabled = true
                activity.timerTextView!!.visibility = View.GONE
                activity.btnPower!!.visibility = View.VISIBLE
                activity.btnPower2!!.visibility = View.GONE
                activity.showConnectProgress()
            }
            VPNState.CONNECTED->{
                // The anonymous object implements both the partner and the VPN callback
                // interfaces, so it needs a failure override for each exception type.
                UnifiedSDK.getStatus(object:com.anchorfree.partner.api.callback.Callback<SessionInfo>,Callback<SessionInfo>{

                    override fun success(sessionInfo: SessionInfo) {
                        val successInfo = sessionInfo.connectionStatus.successInfo
                        // Only the IP of the first success entry is shown; a null or empty list
                        // leaves tvIpAddress as it was.
                        if(!successInfo.isNullOrEmpty()){
                         activity.tvIpAddress!!.text=successInfo[0].ip
                        }
                    }

                    override fun failure(e: VpnException) {
                        TODO("Not yet implemented")
                    }

                    override fun failure(error: PartnerRequestException) {
                        TODO("Not yet implemented")
                    }


                })
                activity.textDownloading!!.visibility=View.VISIBLE
                activity.textUploading!!.visibility=View.VISIBLE
                activity.loadIcon()
                activity.btnConnect!!.isEnabled = true
                activity.connectionOn()
                activity.timer()
                activity.timerTextView!!.visibility = View.VISIBLE
                activity.btnPower!!.visibility = View.GONE
                activity.btnPower2!!.visibility = View.VISIBLE
            }
            VPNState.INVALID -> {
            }

            else -> {}
        }
    }

    /**
     * VPN errors leave the stored state and the controls unchanged.
     */
    override fun failure(e: VpnException) {
    }
}
