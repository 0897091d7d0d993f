// Stand-in for the VPN SDK's partner request error (the real SDK is not served here).
package com.anchorfree.partner.exceptions;

public class PartnerRequestException extends Exception {
    public PartnerRequestException(String message) {
        super(message);
    }
}
