// Stand-in for the Chartboost SDK, which is not in this build: see README.
// A watched video earns a reward of one.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.RewardEvent;

public class Rewarded extends FullscreenAd {
    private final RewardedCallback callback;

    public Rewarded(String location, RewardedCallback callback, Object mediation) {
        super(callback);
        this.callback = callback;
    }

    @Override
    void watched() {
        callback.onRewardEarned(new RewardEvent(1));
    }
}
