// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here; a reward is earned only from a rewarded ad a test let load (RewardedAd.setFill).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
