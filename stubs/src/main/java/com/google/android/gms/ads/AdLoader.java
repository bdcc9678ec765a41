// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here, so every load ends in onAdFailedToLoad with "No fill" (code 3) on the main looper, unless a test has set a native ad to serve.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private static NativeAd nativeAd;
    private final AdListener listener;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private boolean loading;

    AdLoader(AdListener listener, NativeAd.OnNativeAdLoadedListener nativeListener) {
        this.listener = listener;
        this.nativeListener = nativeListener;
    }

    /** A test's own ad: every native ad load delivers it instead of "No fill", until set to null. */
    public static synchronized void setNativeAd(NativeAd ad) { nativeAd = ad; }

    public void loadAd(AdRequest request) {
        loading = true;
        NativeAd ad;
        synchronized (AdLoader.class) {
            ad = nativeListener != null ? nativeAd : null;
        }
        LoadAdError error = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (ad != null) {
                nativeListener.onNativeAdLoaded(ad);
            } else if (listener != null) {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    public boolean isLoading() { return loading; }

    public static class Builder {
        private AdListener listener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        /**
         * The context and ad unit id are ignored here; the real builder uses them to reach the ad
         * service.
         */
        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            this.nativeListener = onNativeAdLoadedListener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The options are dropped here, while the real builder applies them to the native ads it
         * loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { return this; }

        public AdLoader build() { return new AdLoader(listener, nativeListener); }
    }
}
