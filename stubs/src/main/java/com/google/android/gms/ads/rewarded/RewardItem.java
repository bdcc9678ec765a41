// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded): the reward of an ad the stand-in lets load (RewardedAd.setFill); the ad service itself can't be had here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
