// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.InterstitialCallback;

public class Interstitial extends FullscreenAd {
    public Interstitial(String location, InterstitialCallback callback, Object mediation) {
        super(callback);
    }
}
