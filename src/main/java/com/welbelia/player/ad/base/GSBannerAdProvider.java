package com.welbelia.player.ad.base;

import android.view.View;

/**
 * A banner ad network. The player asks each provider in turn for a banner view.
 */
public abstract class GSBannerAdProvider {
    private boolean _isReady = false;

    public void setIsReady(boolean isReady) {
        _isReady = isReady;
    }

    public boolean getIsReady() {
        return _isReady;
    }

    /**
     * Whether the player centres the banner horizontally.
     */
    public boolean needsCentering() {
        return false;
    }

    public abstract void init();

    /**
     * Returns the banner view for the position the game asks for, or null when there is none.
     */
    public abstract View getBanner(int position);

    public abstract void cleanupBanner();

    public abstract void updateConsentState();

    public abstract void updateChildDirected();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();
}
