package com.welbelia.player.ad.base;

/**
 * A consent system. It reports the user's choice through GSConsentManager.
 */
public abstract class GSConsentProvider {
    public abstract void init();

    public abstract void requestConsent();

    public abstract void saveConsentState(GSConsentManager.ConsentState state);
}
