package com.welbelia.player.ad.base;

/**
 * A full-screen ad network: interstitials and rewarded videos. Each request ends with the
 * player's onAdFinished, which reads the reward kept here.
 */
public abstract class GSFullScreenAdProvider {
    private String _rewardProvider = "";
    private int _rewardAmount = 0;

    public void giveVideoAdReward(String provider, int amount) {
        _rewardProvider = provider;
        _rewardAmount = amount;
    }

    public String getRewardProvider() {
        return _rewardProvider;
    }

    public int getRewardAmount() {
        return _rewardAmount;
    }

    public abstract void init();

    public abstract void requestAd();

    public abstract void requestRewardAd();

    public abstract void updateConsentState();

    public abstract void updateChildDirected();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    /**
     * Returns true when the provider consumed the back press.
     */
    public abstract boolean onBackPressed();
}
