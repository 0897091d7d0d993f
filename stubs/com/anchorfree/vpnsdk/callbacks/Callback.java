// Stand-in for the VPN SDK's callback (the real SDK is not served here).
package com.anchorfree.vpnsdk.callbacks;

import com.anchorfree.vpnsdk.exceptions.VpnException;

public interface Callback<T> {
    void success(T result);

    void failure(VpnException error);
}
