// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded): the ad service can't be had here, so every load ends in onAdFailedToLoad with "No fill" (code 3) on the main looper, unless a test's own call to setFill says otherwise.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    private static volatile boolean fill;

    /**
     * Test hook: with true, every load delivers an ad that, once shown, is watched to its end: it
     * reports showing, earns its reward (1 "reward") and is dismissed, on the main looper.
     */
    public static void setFill(boolean filled) {
        fill = filled;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (fill) {
            // The context, ad unit id and request are all ignored here, while the real SDK sends
            // them to the ad service.
            main.post(() -> loadCallback.onAdLoaded(new Watched()));
            return;
        }
        LoadAdError error = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
        main.post(() -> loadCallback.onAdFailedToLoad(error));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener);

    /** An ad that setFill lets load; showing it plays it through. */
    private static final class Watched extends RewardedAd {
        private FullScreenContentCallback callback;

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // The activity is ignored and nothing is drawn here, while the real ad opens full
            // screen over that activity.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) callback.onAdShowedFullScreenContent();
                listener.onUserEarnedReward(new RewardItem() {
                });
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
