/*
 * Writes each ad event as one info log line under the GSAnalytics tag; every public method passes
 * a fixed event name to track.
 */
package com.welbelia.common;

import android.util.Log;

/**
 * The player's analytics for the "notrack" flavor: nothing is sent away, each event is written
 * to the log as one line.
 */
public class GSAnalyticsManager implements IGSAnalyticsProvider {
    private static final String LOG_TAG = "GSAnalytics";

    private void track(String event, String provider, String adType, String unit) {
        Log.i(LOG_TAG, event + " provider=" + provider + " type=" + adType + " unit=" + unit);
    }

    public void trackAdShown(String provider, String adType, String unit) {
        track("adShown", provider, adType, unit);
    }

    public void trackAdLoadFailed(String provider, String adType, String unit) {
        track("adLoadFailed", provider, adType, unit);
    }

    public void trackAdClicked(String provider, String adType, String unit) {
        track("adClicked", provider, adType, unit);
    }

    public void trackAdClosed(String provider, String adType, String unit) {
        track("adClosed", provider, adType, unit);
    }

    public void trackAdRewarded(String provider, String location) {
        // The rewarded event has no ad type argument, so it logs type=rewarded and puts the
        // location in the unit field, for example "adRewarded provider=chartboost type=rewarded
        // unit=Default".
        track("adRewarded", provider, "rewarded", location);
    }
}
