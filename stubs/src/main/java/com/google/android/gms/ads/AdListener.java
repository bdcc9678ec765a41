// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here, so only the failed-load event is ever delivered.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {}
}
