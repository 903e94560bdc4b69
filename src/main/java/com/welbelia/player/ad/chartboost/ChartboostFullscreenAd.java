/*
 * Connects Chartboost interstitial and rewarded ads to the fullscreen-provider framework. init
 * builds both ad objects with callbacks that forward to private did* handlers, which report to
 * analytics. Dismissals and failed shows call finishedRequest, which tells the activity the ad
 * flow is over. requestAd and requestRewardAd only show an ad that is already cached and otherwise
 * finish at once. prefetchAds caches whichever ad is missing, and it runs after init, after
 * consent changes and on resume.
 */
package com.welbelia.player.ad.chartboost;

import android.util.Log;

import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.RewardEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.common.IGSAnalyticsProvider;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.R;
import com.welbelia.player.ad.base.GSFullScreenAdProvider;

public class ChartboostFullscreenAd extends GSFullScreenAdProvider {
    private static final String LOG_TAG = "GSAds";
    private static final String PROVIDER = "chartboost";

    // RETRY properties
    private int MAX_FAILED_LOAD_COUNT = 5;
    private int FAILED_LOAD_DELAY = 1000;

    private Interstitial mChartboostInterstitial;
    private Rewarded mChartboostRewarded;
    private boolean mEnabled = false;
    private IGSAnalyticsProvider mTracker = null;

    public ChartboostFullscreenAd() {
        // Singleton
        ChartboostCommon.instance();
        // Like the banner provider, this needs GSPlayerActivity.Instance to be a
        // GSGameWrapperActivity when constructed.
        mTracker = ((GSGameWrapperActivity) GSPlayerActivity.Instance).getAnalyticsManager();
    }

    public void init() {

        final ChartboostCommon common = ChartboostCommon.instance();
        // When the app id or signature is empty, neither ad object is created and mEnabled stays
        // false, so every request finishes without showing anything.
        if (common.isAvailable()) {
            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                Log.d(LOG_TAG, "ChartboostFullscreenAd - Init Network");
            common.init();
            mEnabled = true;

            GSPlayerActivity.Instance.getResources().getString(R.string.creatorVersion);
//***********************interstitial
            mChartboostInterstitial = new Interstitial("Default",
                    new InterstitialCallback() {

                        @Override
                        public void onAdDismiss(DismissEvent dismissEvent) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost InterstitialCallback.onAdDismiss");

                            // The only interstitial path that ends a successful show;
                            // finishedRequest runs before the close is tracked.
                            didDismissInterstitial("Default");
                        }

                        @Override
                        public void onAdLoaded(CacheEvent cacheEvent, CacheError cacheError) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost InterstitialCallback.onAdLoaded");

                            // A load failure is only reported; no retry is scheduled, so the ad is
                            // requested again only at the next prefetchAds call.
                            if (cacheError != null)
                            {
                                //request failed
                                didFailToLoadAd("Default", "interstitial", cacheError);
                            }
                        }

                        @Override
                        public void onAdRequestedToShow(ShowEvent showEvent) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost InterstitialCallback.onAdRequestedToShow");
                        }

                        @Override
                        public void onAdShown(ShowEvent showEvent, ShowError showError) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost InterstitialCallback.onAdShown");

                            // A failed show is followed by no dismissal, so it ends the request
                            // here.
                            if (showError != null) {
                                finishedRequest();
                            } else {
                                didDisplayInterstitial("Default");
                            }
                        }

                        @Override
                        public void onAdClicked(ClickEvent clickEvent, ClickError clickError) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost InterstitialCallback.onAdClicked");

                            didClickInterstitial("Default");
                        }

                        @Override
                        public void onImpressionRecorded(ImpressionEvent impressionEvent) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost InterstitialCallback.onImpressionRecorded");

                            // didCloseInterstitial has an empty body, so the impression callback
                            // only logs.
                            didCloseInterstitial("Default");
                        }
                    }, null);
//***********************rewarded
            mChartboostRewarded = new Rewarded("Default",
                    new RewardedCallback() {

                        @Override
                        public void onRewardEarned(RewardEvent rewardEvent) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost RewardedCallback.onRewardEarned");
                            // Passes the SDK's reward amount on with the provider name, replacing
                            // the empty reward set in requestRewardAd.
                            didCompleteRewardedVideo("Default", rewardEvent);
                        }

                        @Override
                        public void onAdDismiss(DismissEvent dismissEvent) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost RewardedCallback.onAdDismiss");

                            // Ends the rewarded request without tracking a close, unlike the
                            // interstitial dismissal.
                            didDismissRewardedVideo("Default");
                        }

                        @Override
                        public void onAdLoaded(CacheEvent cacheEvent, CacheError cacheError) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost RewardedCallback.onAdLoaded");

                            if (cacheError != null) {
                                if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                    Log.d(LOG_TAG, "Chartboost RewardedCallback.onAdLoaded Error " + cacheError.toString());
                                //request failed
                                didFailToLoadAd("Default", "rewarded", cacheError);
                            }
                        }

                        @Override
                        public void onAdRequestedToShow(ShowEvent showEvent) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost RewardedCallback.onAdRequestedToShow");
                        }

                        @Override
                        public void onAdShown(ShowEvent showEvent, ShowError showError) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost RewardedCallback.onAdShown");

                            if (showError != null) {
                                finishedRequest();
                            } else {
                                didDisplayRewardedVideo("Default");
                            }
                        }

                        @Override
                        public void onAdClicked(ClickEvent clickEvent, ClickError clickError) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost RewardedCallback.onAdClicked");

                            didClickRewardedVideo("Default");
                        }

                        @Override
                        public void onImpressionRecorded(ImpressionEvent impressionEvent) {
                            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                                Log.d(LOG_TAG, "Chartboost RewardedCallback.onImpressionRecorded");

                            didCloseRewardedVideo("Default");
                        }
                    }, null);

            // Starts caching both ads right away, so a request made after loading finishes can
            // show without waiting.
            prefetchAds();
        }
    }

    public void updateConsentState() {
        final ChartboostCommon common = ChartboostCommon.instance();
        common.updateConsentState();
        // Re-requests any ad not yet cached so that the next load carries the updated consent.
        prefetchAds();
    }

    public void updateChildDirected() {
        final ChartboostCommon common = ChartboostCommon.instance();
        common.updateChildDirected();
        prefetchAds();
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void onStart() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreen onStart()");
    }

    public void onPause() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreen onPause()");
    }

    public void onResume() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreen onResume()");

        final ChartboostCommon chartboost = ChartboostCommon.instance();
        // Starts the SDK now if earlier init calls returned early, for example because ad consent
        // was missing then.
        chartboost.init();

        prefetchAds();
    }


    public void onStop() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreen onStop()");
    }

    public void onDestroy() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreen onDestroy()");
    }

    public boolean onBackPressed() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreen onBackpressed()");

        return false;
    }

    /*
      Full-Screen Video Advertisement.
     */
    public void requestAd() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreenAd.requestAd");

        // The object is null when init never ran or Chartboost is not configured; finishing here
        // still lets the game continue.
        if (mChartboostInterstitial == null) {
            finishedRequest();
            return;
        }

        // Shows only a cached ad, so a request never waits for a load; an uncached ad is skipped
        // rather than queued.
        if (isEnabled() && mChartboostInterstitial.isCached()) {
            mChartboostInterstitial.show();
        } else {
            // Interstitial ad was not loaded, skip this ad and continue in the game
            finishedRequest();
        }
    }

    public void requestRewardAd() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreenAd.requestRewardAd");

        // Start with an empty reward before the video is shown
        giveVideoAdReward("", 0);
        // isEnabled is checked first, so the rewarded object is only touched after init has
        // created it.
        if (isEnabled() && mChartboostRewarded.isCached()) {
            mChartboostRewarded.show();
        } else {
            // Rewarded ad was not loaded, skip this ad and continue in the game
            finishedRequest();
        }
    }

    /**
     * Shared by the skip paths, the failed shows and both dismiss callbacks. The game relies on
     * onAdFinished to continue after a request.
     */
    public void finishedRequest() {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
            Log.d(LOG_TAG, "ChartboostFullscreenAd.finishedRequest");

        final GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
        activity.onAdFinished();
    }

    private void didFailToLoadAd(String location, String type, CacheError err) {
        mTracker.trackAdLoadFailed(PROVIDER, type, location);
        // Logs the name of the cache error code along with the placement name.
        Log.e(LOG_TAG, "Chartboost ad error [" + location + "] : " + err.getCode().name());


    }

    private void prefetchAds() {
        // The null checks make this a no-op before init, and already cached ads are not requested
        // again.
        if (mChartboostInterstitial != null && !mChartboostInterstitial.isCached())
            mChartboostInterstitial.cache();
        if (mChartboostRewarded != null && !mChartboostRewarded.isCached())
            mChartboostRewarded.cache();
    }

    private void didClickInterstitial(String location) {
        mTracker.trackAdClicked(PROVIDER, "interstitial", location);
    }

    private void didCloseInterstitial(String location) {
    }

    /**
     * The interstitial dismissal is the one success path that tracks a close; the rewarded
     * dismissal below only ends the request.
     */
    private void didDismissInterstitial(String location) {
        finishedRequest();
        mTracker.trackAdClosed(PROVIDER, "interstitial", location);
    }

    private void didDisplayInterstitial(String location) {
        mTracker.trackAdShown(PROVIDER, "interstitial", location);
    }

    private void didClickRewardedVideo(String location) {
        mTracker.trackAdClicked(PROVIDER, "rewarded", location);
    }

    private void didCloseRewardedVideo(String location) {
    }

    private void didDismissRewardedVideo(String location) {
        finishedRequest();
    }

    private void didCompleteRewardedVideo(String location, RewardEvent reward) {
        // Runs from onRewardEarned, which may come before the dismissal that ends the request.
        giveVideoAdReward(PROVIDER, reward.getReward());
        mTracker.trackAdRewarded(PROVIDER, location);
    }

    private void didDisplayRewardedVideo(String location) {
        mTracker.trackAdShown(PROVIDER, "rewarded", location);
    }
}
