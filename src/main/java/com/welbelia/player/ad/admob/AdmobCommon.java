/*
 * Holds process-wide static state for the Google Mobile Ads SDK, shared by this package's AdMob
 * providers. init runs the one-time setup: it builds a RequestConfiguration from resources, writes
 * the consent preference, applies the configuration and then starts MobileAds initialization,
 * whose completion callback sets the flag that isReady reports. updateConsentState can also be
 * called on its own to rewrite the stored preference after consent changes.
 */
package com.welbelia.player.ad.admob;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.R;
import com.welbelia.player.ad.base.GSConsentManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

class AdmobCommon {
    private static final String LOG_TAG = "GSAds";

    /**
     * Set only by the SDK completion callback.
     */
    private static final AtomicBoolean _isReady = new AtomicBoolean(false);
    /**
     * Set by the first init and never reset, so later calls skip setup even while initialization
     * is still pending.
     */
    private static final AtomicBoolean _isInitializing = new AtomicBoolean(false);
    private static boolean _isDebugging = false;
    private static final AtomicBoolean _consentState = new AtomicBoolean(false);
    private static final AtomicBoolean _isChildDirected = new AtomicBoolean(false);

    public synchronized static void init() {
        Log.d(LOG_TAG, "AdmobCommon.init()");
        // Together with synchronized, getAndSet lets the setup body run at most once per process.
        if (!_isReady.get() && !_isInitializing.getAndSet(true)) {
            Log.d(LOG_TAG, "AdmobCommon Running First Time");
            final GSPlayerActivity activity = GSPlayerActivity.Instance;
            _isDebugging = (0 != (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            Resources resources = activity.getResources();
            RequestConfiguration.Builder configBuilder = MobileAds.getRequestConfiguration().toBuilder();

            // An empty resource string means no test device is registered.
            String testDeviceId = resources.getString(R.string.GSAdmobTestDeviceId);
            if (testDeviceId != null && !testDeviceId.isEmpty()) {
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.d(LOG_TAG, "Admob.init - Adding test device:" + testDeviceId);
                }
                configBuilder.setTestDeviceIds(Arrays.asList(testDeviceId));
            }

            String rating = resources.getString(R.string.GSAdmobAgeRating);
            if (rating != null && !rating.isEmpty()) {
                configBuilder.setMaxAdContentRating(rating);
            }
            // The tags are only set when the resource is true; otherwise the values already in the
            // current configuration are kept, because the builder starts from it.
            _isChildDirected.set(resources.getBoolean(R.bool.GSAdmobChildDirected));
            if (_isChildDirected.get()) { 
                configBuilder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
                configBuilder.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);
            }

            // Run before MobileAds.initialize so the stored preference is already written when the
            // SDK starts.
            updateConsentState();

            // The configuration must be applied before initialize so that it governs the SDK from
            // its first request.
            MobileAds.setRequestConfiguration(configBuilder.build());
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d(LOG_TAG, "AdmobCommon Admob Ready");
                    _isReady.set(true);
                }
            });
        }
    }

    /**
     * This can run again at any time. Each call rewrites the preference: 0 when consent is given,
     * 1 (restricted data processing) otherwise.
     */
    public static void updateConsentState() {
        // Consent is read fresh on every call, so a change takes effect the next time this runs.
        boolean consented = GSConsentManager.isConsentGiven();
        _consentState.set(consented);
        SharedPreferences.Editor editor = 
                PreferenceManager.getDefaultSharedPreferences(GSPlayerActivity.Instance).edit();
        // Store the restricted data processing flag under the "gad_rdp" preference key
        editor.putInt("gad_rdp", _consentState.get() ? 0 : 1).apply();
    }

    public static boolean isReady() {
        return _isReady.get();
    }
}
