// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead): the ad service can't be had here, so the options carry nothing.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {}

    public static final class Builder {
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
