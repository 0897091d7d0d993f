// Stand-in for Audience Network's Ad (the ad SDK is not rebuilt).
package com.facebook.ads;

/**
 * Declares no methods, unlike Audience Network's Ad, which declares destroy and getPlacementId
 * among others.
 */
public interface Ad {
}
