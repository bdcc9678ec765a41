// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the ad service can't be had here, so a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
