/*
 * Supplies an anchored adaptive AdMob banner view to the host player activity, gated on a
 * configured ad unit, on consent and on shared SDK readiness. The constructor resolves the ad unit
 * from string resources, trying the banner-specific one before the generic one; init starts the
 * shared setup in AdmobCommon once consent allows it. getBanner then builds an AdView, starts
 * loading it and keeps it in _adView, which the load listener, cleanupBanner and the lifecycle
 * hooks all act on. A banner stays hidden until a load succeeds, and a failed load destroys it.
 */
package com.welbelia.player.ad.admob;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.common.IGSAnalyticsProvider;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.R;
import com.welbelia.player.ad.base.GSBannerAdProvider;
import com.welbelia.player.ad.base.GSConsentManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerAd extends GSBannerAdProvider {
    private static final String LOG_TAG = "GSAds";
    private static final String PROVIDER = "admob";
    private String _appId;
    private String _adUnit;
    private boolean _isChildDirected = true;
    private boolean _isDesignedForFamilies = true;
    private String _maxAdContentRating = "";
    /**
     * True only when an ad unit was resolved in the constructor; getIsReady combines it with SDK
     * readiness.
     */
    private boolean _isAvailable = false;
    /**
     * Banner most recently built by getBanner; null before the first call, after cleanupBanner,
     * and after a failed load.
     */
    private AdView _adView;

    public AdmobBannerAd() {
        GSPlayerActivity activity = GSPlayerActivity.Instance;
        Resources resources = activity.getResources();
        _adUnit = resources.getString(R.string.GSAdmobBannerAdUnit);
        Log.d(LOG_TAG, "AdmobBannerAd - Ad Unit: " + _adUnit);
        if (_adUnit == null || _adUnit.isEmpty()) {
            // in case the publisher doesn't make a distinction between unit types
            _adUnit = resources.getString(R.string.GSAdMobAdUnit);
        }
        // If neither resource gives a unit, the provider stays unavailable for its lifetime, so
        // getBanner returns null.
        if (_adUnit == null || _adUnit.isEmpty()) {
            setIsReady(false);
            _isAvailable = false;
        } else {
            _isAvailable = true;
            if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "AdmobBannerAd - Ad Unit: " + _adUnit);
            }
        }
    }

    public void init() {
        // If either check fails, readiness is not set and AdmobCommon is not started by this call.
        if  (_isAvailable && GSConsentManager.canShowAds()) {
            AdmobCommon.init();
            // This value does not last: getIsReady overwrites it from the SDK's completion flag.
            setIsReady(true);
        }
    }

    public boolean getIsReady() {
        // Recomputed on each call because MobileAds initialization completes asynchronously; right
        // after init this reports false until the completion callback fires.
        super.setIsReady(_isAvailable && AdmobCommon.isReady());
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "Admob isReady:" + Boolean.toString(super.getIsReady()));
        }
        return super.getIsReady();
    }

    public void updateChildDirected() {
    }

    public void updateConsentState() {
        AdmobCommon.updateConsentState();
    }

    private AdSize getFullWidthAdaptiveSize() {
        Display display = GSPlayerActivity.Instance.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent width, which the adaptive size call expects; for
        // example, 1080 px at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        // Return adaptive ad size for banner width spanning the entire width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(GSPlayerActivity.Instance, adWidth);
    }

    public View getBanner(int position) {
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "Admob.getBanner - " + Integer.toString(position));
        }
        if (!getIsReady()) {
            Log.d(LOG_TAG, "Admob.getBanner, is not ready.");
            return null;
        }
        // The cast throws ClassCastException if the running activity is not a
        // GSGameWrapperActivity.
        GSGameWrapperActivity activity = (GSGameWrapperActivity) GSPlayerActivity.Instance;
        AdRequest request = createAdRequest();
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            Log.d(LOG_TAG, "Admob.getBanner - Creating adview.");
        }
        AdView adView = new AdView(activity);
        // Kept hidden so an empty slot is not shown; onAdLoaded makes it visible.
        adView.setVisibility(View.GONE);
        adView.setAdSize(getFullWidthAdaptiveSize());
        adView.setAdUnitId(_adUnit);
        final IGSAnalyticsProvider tracker = activity.getAnalyticsManager();
        // The callbacks act on the _adView field rather than the local view, so they do nothing
        // once the field has been cleared.
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.d(LOG_TAG, "Admob.getBanner - Ad loaded.");
                }
                if (_adView != null) {
                    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Log.d(LOG_TAG, "Admob.getBanner - Ad visible.");
                    }
                    _adView.setVisibility(View.VISIBLE);
                    tracker.trackAdShown(PROVIDER, "banner", _adUnit);
                } 
            }
            public void onAdFailedToLoad(LoadAdError errorCode) {
                tracker.trackAdLoadFailed(PROVIDER, "banner", _adUnit);
                if (_adView != null) {
                    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Log.d(LOG_TAG, "AdmobBannerAd.onAdFailedToLoad: " + errorCode.toString());
                    }
                    // Destroying the view and clearing the field here means the pause, resume and
                    // cleanup hooks skip this failed banner.
                    _adView.destroy();
                    _adView = null;
                }
            }
            public void onAdOpened() {
                tracker.trackAdClicked(PROVIDER, "banner", _adUnit);
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.d(LOG_TAG, "AdmobBannerAd.onAdOpened");
                }
            }
            public void onAdClosed() {
                tracker.trackAdClosed(PROVIDER, "banner", _adUnit);
            }
        });
        adView.loadAd(request);
        // Stored so that the listener, the lifecycle hooks and cleanupBanner can reach this
        // banner.
        _adView = adView;
        return _adView;
    }

    private AdRequest createAdRequest() {
        // The request carries no extras; the content rating and child-directed tags come from the
        // global configuration set in AdmobCommon.init.
        AdRequest.Builder builder = new AdRequest.Builder();
        return builder.build();
    }

    public void cleanupBanner() {
        if (_adView != null) {
            _adView.setVisibility(View.GONE);
            _adView.destroy();
            _adView = null;
        }
    }

    public void onStart() {
    }

    public void onStop() {   
    }

    public void onPause() {
        if (_adView != null) {
            _adView.pause();
        }
    }

    public void onResume() {
        if (_adView != null) {
            _adView.resume();
        }
    }

    /**
     * Unlike cleanupBanner, this leaves _adView set after destroying it.
     */
    public void onDestroy() {
        if (_adView != null) {
            _adView.destroy();
        }
    }
}
