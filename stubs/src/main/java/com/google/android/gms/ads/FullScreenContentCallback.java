// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here, so these fire only for a rewarded ad a test let load (RewardedAd.setFill).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
