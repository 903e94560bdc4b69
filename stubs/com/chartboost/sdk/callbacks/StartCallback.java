// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.StartError;

public interface StartCallback {
    void onStartCompleted(StartError startError);
}
