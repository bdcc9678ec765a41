// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here, so every load ends with this error (code 3, "No fill").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
}
