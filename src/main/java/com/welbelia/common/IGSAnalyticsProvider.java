package com.welbelia.common;

/**
 * Ad events that the providers report. The unit is the ad unit id or the location name.
 */
public interface IGSAnalyticsProvider {
    void trackAdShown(String provider, String adType, String unit);

    void trackAdLoadFailed(String provider, String adType, String unit);

    void trackAdClicked(String provider, String adType, String unit);

    void trackAdClosed(String provider, String adType, String unit);

    void trackAdRewarded(String provider, String location);
}
