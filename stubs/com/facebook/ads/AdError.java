// Stand-in for Audience Network's AdError (the ad SDK is not rebuilt).
package com.facebook.ads;

/**
 * Carries nothing, unlike Audience Network's AdError, which offers getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
