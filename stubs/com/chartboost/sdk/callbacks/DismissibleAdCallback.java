// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.DismissEvent;

public interface DismissibleAdCallback extends AdCallback {
    void onAdDismiss(DismissEvent dismissEvent);
}
