// Stand-in for the VPN SDK's session details (the real SDK is not served here).
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.List;

public class SessionInfo {
    private final ConnectionStatus connectionStatus = new ConnectionStatus();

    SessionInfo(String ip) {
        if (ip != null) {
            connectionStatus.successInfo.add(new ConnectionInfo(ip));
        }
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public static class ConnectionStatus {
        private final List<ConnectionInfo> successInfo = new ArrayList<>();

        public List<ConnectionInfo> getSuccessInfo() {
            return successInfo;
        }
    }

    public static class ConnectionInfo {
        private final String ip;

        ConnectionInfo(String ip) {
            this.ip = ip;
        }

        public String getIp() {
            return ip;
        }
    }
}
