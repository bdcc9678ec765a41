// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded): the ad service can't be had here, so no reward is ever earned.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
