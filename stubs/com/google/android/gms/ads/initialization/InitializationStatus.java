// Stand-in for Google Mobile Ads' InitializationStatus and AdapterStatus (the ad SDK is not rebuilt).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> adapterStatusMap;

    public InitializationStatus(Map<String, AdapterStatus> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return adapterStatusMap;
    }

    /**
     * Lacks getInitializationState, which Google Mobile Ads' AdapterStatus has.
     */
    public static class AdapterStatus {
        private final String description;
        private final int latency;

        public AdapterStatus(String description, int latency) {
            this.description = description;
            this.latency = latency;
        }

        public String getDescription() {
            return description;
        }

        public int getLatency() {
            return latency;
        }
    }
}
