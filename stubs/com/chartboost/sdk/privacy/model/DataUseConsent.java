// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.privacy.model;

public abstract class DataUseConsent {
    private final Object consent;

    DataUseConsent(Object consent) {
        this.consent = consent;
    }

    public Object getConsent() {
        return consent;
    }
}
