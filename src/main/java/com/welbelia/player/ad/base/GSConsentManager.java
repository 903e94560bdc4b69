package com.welbelia.player.ad.base;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.R;

/**
 * The player's consent state, which the consent provider reports and the ad providers read.
 */
public class GSConsentManager {
    public enum ConsentState {
        UNKNOWN,
        OBTAINED
    }

    private static ConsentState _consentState = ConsentState.UNKNOWN;

    public static boolean canShowAds() {
        return isConsentGiven();
    }

    public static boolean isConsentGiven() {
        return _consentState == ConsentState.OBTAINED;
    }

    public static boolean isChildDirected() {
        return GSPlayerActivity.Instance.getResources().getBoolean(R.bool.GSAdmobChildDirected);
    }

    /**
     * Stores the state and hands it to the player, which passes it on to the providers.
     */
    public static void updatePrivateDataConsentState(ConsentState state) {
        _consentState = state;
        ((GSGameWrapperActivity) GSPlayerActivity.Instance).onConsentStateChanged(state);
    }
}
