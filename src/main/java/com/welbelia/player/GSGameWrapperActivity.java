package com.welbelia.player;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welbelia.common.GSAnalyticsManager;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.common.IGSAnalyticsProvider;
import com.welbelia.player.ad.admob.AdmobBannerAd;
import com.welbelia.player.ad.base.GSBannerAdProvider;
import com.welbelia.player.ad.base.GSConsentManager;
import com.welbelia.player.ad.base.GSConsentProvider;
import com.welbelia.player.ad.base.GSFullScreenAdProvider;
import com.welbelia.player.ad.chartboost.ChartboostBannerAd;
import com.welbelia.player.ad.chartboost.ChartboostFullscreenAd;
import com.welbelia.player.ad.ump.GoogleConsentProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's start. It creates the ad providers and the consent provider, passes consent and
 * the lifecycle on to them, and serves the game's ad calls. The game engine is not in this build
 * (game flavor "nogame"); the layout stands for its surface.
 */
public class GSGameWrapperActivity extends GSPlayerActivity {
    private static final String LOG_TAG = "GSGameWrapper";

    private FrameLayout _layout;
    private IGSAnalyticsProvider _analyticsManager;
    private GSConsentProvider _consentProvider;
    private final List<GSBannerAdProvider> _bannerProviders = new ArrayList<>();
    private GSFullScreenAdProvider _fullScreenProvider;
    private boolean _consentRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _layout = new FrameLayout(this);
        setContentView(_layout);
        _analyticsManager = new GSAnalyticsManager();
        _consentProvider = new GoogleConsentProvider();
        // AdMob comes first: showBanner falls back to Chartboost while AdMob has no banner.
        _bannerProviders.add(new AdmobBannerAd());
        _bannerProviders.add(new ChartboostBannerAd());
        _fullScreenProvider = new ChartboostFullscreenAd();
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.init();
        }
        _fullScreenProvider.init();
        _consentProvider.init();
    }

    public IGSAnalyticsProvider getAnalyticsManager() {
        return _analyticsManager;
    }

    /**
     * Called by GSConsentManager with each state the consent provider reports.
     */
    public void onConsentStateChanged(GSConsentManager.ConsentState state) {
        Log.d(LOG_TAG, "Consent state: " + state);
        _consentProvider.saveConsentState(state);
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.updateConsentState();
            provider.updateChildDirected();
        }
        _fullScreenProvider.updateConsentState();
        _fullScreenProvider.updateChildDirected();
        if (GSConsentManager.canShowAds()) {
            for (GSBannerAdProvider provider : _bannerProviders) {
                provider.init();
            }
        }
        // The first state comes from the consent information update. The form is asked for once
        // here; the provider repeats it while consent is still required.
        if (!_consentRequested) {
            _consentRequested = true;
            _consentProvider.requestConsent();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.onStart();
        }
        _fullScreenProvider.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.onResume();
        }
        _fullScreenProvider.onResume();
    }

    @Override
    protected void onPause() {
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.onPause();
        }
        _fullScreenProvider.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.onStop();
        }
        _fullScreenProvider.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.onDestroy();
        }
        _fullScreenProvider.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!_fullScreenProvider.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Shows, at the bottom, the banner of the first provider that has one for this position.
     */
    public void showBanner(int position) {
        for (GSBannerAdProvider provider : _bannerProviders) {
            View banner = provider.getBanner(position);
            if (banner != null) {
                int gravity = provider.needsCentering() ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.BOTTOM;
                // A provider may hand back the banner it already showed.
                if (banner.getParent() == null) {
                    _layout.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
                }
                return;
            }
        }
    }

    public void hideBanner() {
        for (GSBannerAdProvider provider : _bannerProviders) {
            provider.cleanupBanner();
        }
    }

    public void requestAd() {
        _fullScreenProvider.requestAd();
    }

    public void requestRewardAd() {
        _fullScreenProvider.requestRewardAd();
    }

    /**
     * The ad request is over and the game may go on, with the reward of a rewarded video.
     */
    public void onAdFinished() {
        Log.d(LOG_TAG, "Ad finished, reward: " + _fullScreenProvider.getRewardProvider() + " "
                + _fullScreenProvider.getRewardAmount());
    }
}
