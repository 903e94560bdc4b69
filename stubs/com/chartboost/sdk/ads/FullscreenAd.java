// Stand-in for the Chartboost SDK, which is not in this build: see README.
// Common part of Interstitial and Rewarded: every cache is filled, and a shown ad is watched to
// its end and dismissed, after which it is no longer cached. Showing an ad that is no longer
// cached fails with a show error.
package com.chartboost.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.callbacks.DismissibleAdCallback;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

abstract class FullscreenAd {
    private final DismissibleAdCallback callback;
    private boolean cached = false;

    FullscreenAd(DismissibleAdCallback callback) {
        this.callback = callback;
    }

    public boolean isCached() {
        return cached;
    }

    public void cache() {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached = true;
            callback.onAdLoaded(new CacheEvent(), null);
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cached) {
                callback.onAdShown(new ShowEvent(), new ShowError());
                return;
            }
            callback.onAdShown(new ShowEvent(), null);
            callback.onImpressionRecorded(new ImpressionEvent());
            watched();
            cached = false;
            callback.onAdDismiss(new DismissEvent());
        });
    }

    void watched() {
    }
}
