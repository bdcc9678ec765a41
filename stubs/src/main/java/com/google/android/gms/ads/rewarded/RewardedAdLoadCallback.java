// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded): the ad service can't be had here, so onAdLoaded is called only when a test let ads load (RewardedAd.setFill).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
