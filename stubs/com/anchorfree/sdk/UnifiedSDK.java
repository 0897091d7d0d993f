// Stand-in for the VPN SDK (the real one, a VPN device with its backend, is not rebuilt): it keeps
// the tunnel's state in this process and answers later on the main looper, as from a network.
package com.anchorfree.sdk;

import android.content.Context;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import java.net.InetAddress;

public final class UnifiedSDK {
    private static VPNState state = VPNState.IDLE;

    private UnifiedSDK() {
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void isVpnStarted(com.anchorfree.partner.api.callback.Callback<Boolean> callback) {
        later(() -> callback.success(state != VPNState.IDLE));
    }

    public static void getVpnState(Callback<VPNState> callback) {
        later(() -> callback.success(state));
    }

    /** While connected the session lists this machine's loopback address; otherwise nothing. */
    public static void getStatus(Callback<SessionInfo> callback) {
        later(() -> callback.success(new SessionInfo(
                state == VPNState.CONNECTED ? InetAddress.getLoopbackAddress().getHostAddress() : null)));
    }

    /** Fails while the user has not allowed this app's VPN. */
    public static void startVpn(Context context, Callback<VPNState> callback) {
        if (VpnService.prepare(context) != null) {
            later(() -> callback.failure(new VpnException("VPN permission not granted")));
            return;
        }
        if (state != VPNState.CONNECTED) {
            state = VPNState.CONNECTING_VPN;
        }
        later(() -> {
            state = VPNState.CONNECTED;
            callback.success(state);
        });
    }

    public static void stopVpn(Callback<VPNState> callback) {
        state = VPNState.IDLE;
        later(() -> callback.success(state));
    }
}
