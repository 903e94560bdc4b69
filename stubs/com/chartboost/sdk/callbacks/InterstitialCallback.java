// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.callbacks;

public interface InterstitialCallback extends DismissibleAdCallback {
}
