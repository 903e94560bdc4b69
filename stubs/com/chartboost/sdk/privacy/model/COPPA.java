// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.privacy.model;

public class COPPA extends DataUseConsent {
    public COPPA(boolean isChildDirected) {
        super(isChildDirected);
    }
}
