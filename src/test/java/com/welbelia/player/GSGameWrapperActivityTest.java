/*
 * Robolectric tests that drive GSGameWrapperActivity through its ad, consent and lifecycle calls.
 * They check the results in the captured log, in the game layout's child views and in the ad SDKs'
 * recorded settings. The log checks depend on the line formats of GSAnalyticsManager and of the
 * activity's onConsentStateChanged and onAdFinished. Ad results wait on the main looper until idle
 * runs them, so an assertion made before idle sees the state before any callback.
 */
package com.welbelia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.COPPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welbelia.player.ad.base.GSConsentManager;
import com.welbelia.player.ad.chartboost.ChartboostFullscreenAd;
import com.welbelia.player.ad.ump.GoogleConsentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class GSGameWrapperActivityTest {
    public static boolean logged(String text) {
        return count(text) > 0;
    }

    /**
     * Counts captured log entries of any tag whose message contains the text; the log grows
     * through a whole test, so a test that needs a fresh count calls ShadowLog.clear first.
     */
    private static long count(String text) {
        return ShadowLog.getLogs().stream().filter(item -> item.msg.contains(text)).count();
    }

    /**
     * Runs every task queued on the main looper so far, which is where the ads' load, show and
     * dismiss callbacks arrive.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The content view's first child is the FrameLayout that onCreate passes to setContentView,
     * which is where showBanner adds banners.
     */
    public static ViewGroup gameLayout(GSGameWrapperActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * setup takes the activity through create, start, postCreate, resume and visible, so the
     * providers' init, onStart and onResume all run.
     */
    private static GSGameWrapperActivity start() {
        return Robolectric.buildActivity(GSGameWrapperActivity.class).setup().get();
    }

    /** The README's start command runs this test. */
    @Test
    public void launch() {
        start();
        assertTrue(GSConsentManager.isConsentGiven());
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, configuration.getTagForChildDirectedTreatment());
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, configuration.getTagForUnderAgeOfConsent());
        assertEquals("G", configuration.getMaxAdContentRating());
        assertTrue(Chartboost.isSdkStarted());
        assertEquals(GDPR.GDPR_CONSENT.BEHAVIORAL, Chartboost.getDataUseConsent(GDPR.class).getConsent());
        assertEquals(CCPA.CCPA_CONSENT.OPT_OUT_SALE, Chartboost.getDataUseConsent(CCPA.class).getConsent());
        assertEquals(true, Chartboost.getDataUseConsent(COPPA.class).getConsent());
    }

    @Test
    public void admobBanner() {
        GSGameWrapperActivity activity = start();
        activity.showBanner(0);
        // Index 0 holds AdMob's view because AdMob is the first banner provider asked and, after
        // setup, has a banner.
        AdView adView = (AdView) gameLayout(activity).getChildAt(0);
        assertEquals(activity.getString(R.string.GSAdmobBannerAdUnit), adView.getAdUnitId());
        assertEquals(activity.getResources().getConfiguration().screenWidthDp, adView.getAdSize().getWidth());
        assertEquals(View.GONE, adView.getVisibility());
        idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(logged("adShown provider=admob type=banner unit=" + adView.getAdUnitId()));

        activity.hideBanner();
        assertEquals(View.GONE, adView.getVisibility());

        // A failed load drops the view, so the load reported after it no longer shows it.
        activity.showBanner(0);
        // Index 1, because hideBanner only hid the first view and left it in the layout, so this
        // showBanner added a second view.
        AdView failed = (AdView) gameLayout(activity).getChildAt(1);
        // The failure is delivered by hand before idle, so it reaches the listener ahead of the
        // load queued for the same view.
        failed.getAdListener().onAdFailedToLoad(new LoadAdError(3, "No fill"));
        idle();
        assertEquals(View.GONE, failed.getVisibility());
        assertTrue(logged("adLoadFailed provider=admob type=banner"));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The key reads 0 while consent is obtained; setting UNKNOWN runs through the activity's
        // onConsentStateChanged to the providers and turns it to 1.
        assertEquals(0, preferences.getInt("gad_rdp", -1));
        GSConsentManager.updatePrivateDataConsentState(GSConsentManager.ConsentState.UNKNOWN);
        assertEquals(1, preferences.getInt("gad_rdp", -1));
    }

    @Test
    public void interstitial() {
        GSGameWrapperActivity activity = start();
        activity.requestAd();
        // Asked for again before the first ad is over: its show fails, and that also finishes.
        activity.requestAd();
        // Nothing has finished before idle, because both show results wait on the main looper.
        assertFalse(logged("Ad finished"));
        idle();
        assertEquals(1, count("adShown provider=chartboost type=interstitial unit=Default"));
        // Two finishes, one per request: the dismissal of the shown ad and the failure of the
        // second show.
        assertEquals(2, count("Ad finished"));
        assertTrue(logged("adClosed provider=chartboost type=interstitial unit=Default"));

        // The shown ad is no longer cached: the next request finishes at once.
        ShadowLog.clear();
        activity.requestAd();
        assertTrue(logged("Ad finished"));

        // So does a request to a provider that init left without ads, as when Chartboost has no ids.
        ShadowLog.clear();
        new ChartboostFullscreenAd().requestAd();
        assertTrue(logged("Ad finished"));
    }

    @Test
    public void rewarded() {
        GSGameWrapperActivity activity = start();
        activity.requestRewardAd();
        // The second show fails: it finishes the request and is not tracked as shown.
        activity.requestRewardAd();
        idle();
        assertEquals(1, count("adShown provider=chartboost type=rewarded"));
        assertEquals(2, count("Ad finished"));
        assertTrue(logged("adRewarded provider=chartboost type=rewarded unit=Default"));
        // onAdFinished prints the reward provider and then the amount, here the one earned by the
        // watched video.
        assertTrue(logged("Ad finished, reward: chartboost 1"));

        // Nothing is cached now: the request resets the reward and finishes without one.
        activity.requestRewardAd();
        // The two spaces come from the empty provider name between the separator and the amount 0.
        assertTrue(logged("Ad finished, reward:  0"));
    }

    @Test
    public void consent() throws Exception {
        GSGameWrapperActivity activity = Robolectric.buildActivity(GSGameWrapperActivity.class).create().get();
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(activity);
        information.reset();
        idle();
        // NOT_REQUIRED counts as consent given, as the status table below also checks, so only
        // OBTAINED is logged.
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, information.getConsentStatus());
        assertTrue(logged("Consent state: OBTAINED"));
        assertFalse(logged("Consent state: UNKNOWN"));
        // The first state asks for the form once; its dismissal reports the state again.
        assertEquals(1, ShadowLog.getLogsForTag("GoogleConsentProvider").stream()
                .filter(item -> item.msg.startsWith("Form dimisssed")).count());

        // getDeclaredMethod finds the private method and setAccessible permits the call, so each
        // status can be fed in without showing a form.
        Method updateConsent = GoogleConsentProvider.class.getDeclaredMethod("updateConsent", int.class);
        updateConsent.setAccessible(true);
        // A separate provider still changes the static state in GSConsentManager, which hands each
        // state to the activity held in GSPlayerActivity.Instance, so the activity created above
        // must exist.
        GoogleConsentProvider provider = new GoogleConsentProvider();
        int[] statuses = {ConsentInformation.ConsentStatus.REQUIRED, ConsentInformation.ConsentStatus.OBTAINED,
                ConsentInformation.ConsentStatus.UNKNOWN, ConsentInformation.ConsentStatus.NOT_REQUIRED};
        // REQUIRED and UNKNOWN leave consent not given, while OBTAINED and NOT_REQUIRED give it,
        // so each step flips the previous result.
        boolean[] given = {false, true, false, true};
        for (int i = 0; i < statuses.length; i++) {
            updateConsent.invoke(provider, statuses[i]);
            assertEquals(given[i], GSConsentManager.isConsentGiven());
        }
    }

    @Test
    public void lifecycle() {
        ActivityController<GSGameWrapperActivity> controller = Robolectric.buildActivity(GSGameWrapperActivity.class).setup();
        GSGameWrapperActivity activity = controller.get();
        activity.requestAd();
        idle();
        ShadowLog.clear();
        // Resuming fetches the interstitial that the request used up.
        controller.pause().resume();
        idle();
        activity.requestAd();
        idle();
        assertTrue(logged("adShown provider=chartboost type=interstitial"));

        // The full-screen provider does not consume the back press here, so the activity's default
        // handling finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
