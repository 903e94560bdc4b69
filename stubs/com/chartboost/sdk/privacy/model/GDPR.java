// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.privacy.model;

public class GDPR extends DataUseConsent {
    public enum GDPR_CONSENT {
        NON_BEHAVIORAL,
        BEHAVIORAL
    }

    public GDPR(GDPR_CONSENT consent) {
        super(consent);
    }
}
