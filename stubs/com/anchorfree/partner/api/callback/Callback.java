// Stand-in for the VPN SDK's partner callback (the real SDK is not served here).
package com.anchorfree.partner.api.callback;

import com.anchorfree.partner.exceptions.PartnerRequestException;

public interface Callback<T> {
    void success(T result);

    void failure(PartnerRequestException error);
}
