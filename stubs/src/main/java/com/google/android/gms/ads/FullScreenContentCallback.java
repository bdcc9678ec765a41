// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here, so no full-screen ad is ever shown and these never fire.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
