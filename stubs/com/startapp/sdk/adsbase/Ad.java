// Stand-in for StartApp's Ad (the ad SDK is not rebuilt).
package com.startapp.sdk.adsbase;

public class Ad {
}
