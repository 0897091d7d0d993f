// Stand-in for the VPN SDK's tunnel states (the real SDK is not served here).
package com.anchorfree.vpnsdk.vpnservice;

public enum VPNState {
    IDLE, CONNECTING_CREDENTIALS, CONNECTING_PERMISSIONS, CONNECTING_VPN, CONNECTED, INVALID
}
