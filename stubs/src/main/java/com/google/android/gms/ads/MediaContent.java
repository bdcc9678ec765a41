// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a native ad's media; the ad service can't be had here, so none is ever served.
package com.google.android.gms.ads;

public interface MediaContent {}
