// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here, so no rewarded ad is shown and no reward is earned.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
