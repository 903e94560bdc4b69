/*
 * Supplies a Chartboost banner view to the shared banner-provider framework, keeping at most one
 * Banner object alive at a time. The first getBanner call builds the banner and starts caching it,
 * the load callback shows it, and later calls reuse and show the same object. Consent updates and
 * onResume re-cache the existing banner. cleanupBanner detaches and drops it, so the next
 * getBanner builds a fresh one. SDK setup is shared through the ChartboostCommon singleton, and
 * load failures, shows and clicks go to the activity's analytics manager.
 */
package com.welbelia.player.ad.chartboost;

import android.util.Log;
import android.view.View;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.common.IGSAnalyticsProvider;
import com.welbelia.player.GSGameWrapperActivity;
import com.welbelia.player.ad.base.GSBannerAdProvider;
import com.welbelia.player.ad.base.GSConsentManager;

public class ChartboostBannerAd extends GSBannerAdProvider 
{
	private static final String PROVIDER = "Chartboost";
	
	Banner 					_banner = null;
	Banner.BannerSize 		_bannerSize = null;
	/**
	 * Looked up once at construction, so GSPlayerActivity.Instance must already be a
	 * GSGameWrapperActivity or the cast throws ClassCastException.
	 */
	private IGSAnalyticsProvider mTracker = ((GSGameWrapperActivity)GSPlayerActivity.Instance).getAnalyticsManager();

	public ChartboostBannerAd()
	{
		// Creates the singleton early, which reads the app id and signature resources that
		// isAvailable depends on.
		ChartboostCommon.instance();
	}
   
	public void onDestroy()
    {
    }
    
    public void onStart()
    {
    }
    
    public void onStop()
    {
    }
    
    public void init()
    {
		// Without ad consent the SDK is not started here; ChartboostCommon.init repeats this
		// check, so a later call can still start it once consent exists.
		if (!GSConsentManager.canShowAds())
		{
			return;
		}

    	final ChartboostCommon common = ChartboostCommon.instance();
    	common.init();
    }
	
	/**
	 * Returns null when the app id or signature resource is empty, because then no banner is ever
	 * created; otherwise it returns the single cached banner.
	 */
	public synchronized View getBanner(int size) 
	{    	
		if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
    			Log.d("GSAds_Banner", "Chartboost.getBanner");

    	final ChartboostCommon chartboost = ChartboostCommon.instance();
        if (chartboost.isAvailable())
        {
        	final GSPlayerActivity activity = GSPlayerActivity.Instance;
			// Maps the size code: 0 or 1 give STANDARD, 2 or 3 give MEDIUM, and any other value
			// keeps STANDARD.
			Banner.BannerSize bannerSize = Banner.BannerSize.STANDARD;
        	if ( (size == 0) || (size == 1) )
			{
				bannerSize = Banner.BannerSize.STANDARD;
			}
			else if ( (size == 2) || (size == 3) )
			{
				bannerSize = Banner.BannerSize.MEDIUM;
			}
	       

			// The size only matters when the banner is first built; a later call with size 2 after
			// a size 0 call still returns the STANDARD banner recorded in _bannerSize.
			if (_banner == null)
            {
				_bannerSize = bannerSize;
				_banner = new Banner(activity, "Default",
						bannerSize,	new BannerCallback()
					{
						@Override
						public void onAdLoaded(CacheEvent cacheEvent, CacheError cacheError) {
							if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
								Log.d("GSAds_Banner", "Chartboost BannerCallback.onAdCached - Ad loaded.");

							// Showing waits for the load callback, so the view returned by the
							// first call stays empty until caching completes. A failed load is
							// not shown, and a banner dropped by cleanupBanner is gone.
							if (cacheError != null)
							{
								mTracker.trackAdLoadFailed(PROVIDER, "banner", "Default Banner");
							}
							else if (_banner != null)
							{
								_banner.show();
							}
						}

						@Override
						public void onAdRequestedToShow(ShowEvent showEvent) {

						}

						@Override
						public void onAdShown(ShowEvent showEvent, ShowError showError) {
							if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
								Log.d("GSAds_Banner", "Chartboost BannerCallback.onAdShown - Ad Shown.");

							mTracker.trackAdShown(PROVIDER, "banner", "Default Banner");
							// A failed show is still tracked as shown first, then also reported as
							// a load failure.
							if (showError != null)
							{
								mTracker.trackAdLoadFailed(PROVIDER, "banner", "Default Banner");
							}
						}

						@Override
						public void onAdClicked(ClickEvent clickEvent, ClickError clickError) {
							if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
								Log.d("GSAds_Banner", "Chartboost BannerCallback.onAdClicked - Ad Clicked.");

							mTracker.trackAdClicked(PROVIDER, "banner", "Default Banner");
						}

						@Override
						public void onImpressionRecorded(ImpressionEvent impressionEvent) {
							if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
								Log.d("GSAds_Banner", "Chartboost BannerCallback.onImpressionRecorded - Ad Seend.");
						}
					}, null);
            	// Only starts loading; the view is shown from onAdLoaded once caching succeeds.
            	_banner.cache();
            }
            else
            {
            	// A reused banner is shown directly, without waiting for another load.
            	_banner.show();
            }
        }
        
        return _banner;
	}
   
	/**
	 * Re-caching after the consent change makes the next load use the consent values just sent to
	 * the SDK.
	 */
	public synchronized void updateConsentState() {
    	final ChartboostCommon common = ChartboostCommon.instance();
    	common.updateConsentState();
    	if (_banner != null)
    	{
        	_banner.cache();
    	}
    }
    
    public void updateChildDirected() {
    	final ChartboostCommon common = ChartboostCommon.instance();
    	common.updateChildDirected();
    	if (_banner != null)
    	{
        	_banner.cache();
    	}
    }

    public boolean needsCentering() {
   	 return true;
    }
   
	public synchronized void cleanupBanner() 
	{
		if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
			Log.d("GSAds_Banner", "Chartboost.cleanupBanner");

		if (_banner != null)
		{
			// Detached before the reference is cleared, so the view leaves its parent and the next
			// getBanner creates a new banner.
			_banner.detach();
			_banner = null;
		}
	}
	   
	public void onPause() 
	{
		if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
			Log.d("GSAds_Banner", "Chartboost.onPause");
    }
	
	public void onResume() 
	{ 
		if (Log.isLoggable("GSAds_Banner", Log.DEBUG))
			Log.d("GSAds_Banner", "Chartboost.onResume");

		// Requests fresh content for a banner that survived the pause; nothing happens if
		// cleanupBanner already dropped it.
		if (_banner != null)
		{
			_banner.cache();
		}
   }
}
