// Stand-in for the Chartboost SDK, which is not in this build: see README.
// Every cache is filled and every show succeeds, reported on the main looper.
package com.chartboost.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ShowEvent;

public class Banner extends View {
    public enum BannerSize {
        STANDARD,
        MEDIUM
    }

    private final BannerSize bannerSize;
    private final BannerCallback callback;

    public Banner(Context context, String location, BannerSize size, BannerCallback callback, Object mediation) {
        super(context);
        this.bannerSize = size;
        this.callback = callback;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public void cache() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new CacheEvent(), null));
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdShown(new ShowEvent(), null));
    }

    public void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
