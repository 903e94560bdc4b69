/*
 * Holds the process-wide Chartboost setup shared by the banner and fullscreen providers: the app
 * id and signature read from resources, and atomic flags for configured, initializing and
 * initialized. Before starting the SDK, init pushes the privacy settings (CCPA, GDPR, COPPA), and
 * the start callback sets the ready flag. Every caller reaches it through instance(), which builds
 * it on first use while GSPlayerActivity.Instance is set.
 */
package com.welbelia.player.ad.chartboost;

import android.content.res.Resources;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.privacy.model.CCPA;
import com.chartboost.sdk.privacy.model.COPPA;
import com.chartboost.sdk.privacy.model.GDPR;
import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.R;
import com.welbelia.player.ad.base.GSConsentManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChartboostCommon {
    protected static final String LOG_TAG = "GSAds_Chartboost";

    private String _appId;
    private String _appSig;

    /**
     * Set on the first init that gets past the consent check and never cleared, so the SDK start
     * is attempted at most once, even if it fails.
     */
    private AtomicBoolean _isInitializing = new AtomicBoolean(false);
    private AtomicBoolean _isInitialized = new AtomicBoolean(false);
    private AtomicBoolean _isConfigured = new AtomicBoolean(false);
    /**
     * Null means no COPPA value has been sent to the SDK yet.
     */
    private Boolean _childDirected = null;

    public static ChartboostCommon INSTANCE = null;

    // Lazy initialization pattern for the instance
    public static synchronized ChartboostCommon instance() {
        if(INSTANCE == null) {
            INSTANCE = new ChartboostCommon();
        }

        return INSTANCE;
    }

    /**
     * Runs on the first instance() call and needs GSPlayerActivity.Instance to be set, since the
     * resources come from that activity.
     */
    public ChartboostCommon() {
        // Grab strings from resource xml
        final GSPlayerActivity activity = GSPlayerActivity.Instance;
        final Resources resources = activity.getResources();
        _appId = resources.getString(R.string.GSChartboostAppId);
        _appSig = resources.getString(R.string.GSChartboostAppSig);

        // Only marks the SDK as configured when both strings are non-empty; the log shows the app
        // id but never the signature.
        if(_appId != null && !_appId.isEmpty() && _appSig != null && !_appSig.isEmpty()) {
            if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                Log.d(LOG_TAG, "Chartboost appId [" + _appId + "]");
            _isConfigured.set(true);
        }
    }

    public boolean isAvailable() {
        return _isConfigured.get();
    }

    public boolean isReady() {
        return _isInitialized.get();
    }

    public synchronized void updateConsentState() {
        final boolean consentGiven = GSConsentManager.isConsentGiven();

        GSPlayerActivity activity = GSPlayerActivity.Instance;

        {
            // The CCPA setting is always opt-out of sale, whatever the consent answer.
            CCPA ccpa = new CCPA(CCPA.CCPA_CONSENT.OPT_OUT_SALE);
            Chartboost.addDataUseConsent(activity, ccpa);
        }
        // With consent the SDK gets behavioral GDPR consent, otherwise non-behavioral.
        Chartboost.addDataUseConsent(activity, consentGiven ?
                new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL) :
                new GDPR(GDPR.GDPR_CONSENT.NON_BEHAVIORAL));

        Log.d(LOG_TAG, String.format("Chartboost restrict data collection: %b", !consentGiven));
    }

    public synchronized void updateChildDirected() {
        boolean childDirected = GSConsentManager.isChildDirected();
        // Skips the first call when the answer is false, so COPPA is only sent once a true value
        // has been seen.
        if (_childDirected == null && !childDirected)
            return;

        // Sends only on a change. For example, false first sends nothing, then true sends
        // COPPA(true), and a later false sends COPPA(false); repeating the same value sends
        // nothing.
        if (_childDirected == null || (_childDirected.booleanValue() != childDirected)) {
            _childDirected = childDirected;
            Log.d(LOG_TAG, "Chartboost child directed: " + _childDirected.toString());

            final GSPlayerActivity activity = GSPlayerActivity.Instance;
            if (_childDirected)
            {
                COPPA coppa = new COPPA(true);
                Chartboost.addDataUseConsent(activity, coppa);
            }
            else
            {
                COPPA coppa = new COPPA(false);
                Chartboost.addDataUseConsent(activity, coppa);
            }
        }
    }

    public synchronized void init() {
		if (!GSConsentManager.canShowAds())
		{
			return;
		}

        // getAndSet lets only the first caller past this point; when unconfigured the flag is
        // still set, so the SDK is never started.
        if (_isInitializing.getAndSet(true) == false) {
            if (_isConfigured.get()) {
                GSPlayerActivity activity = GSPlayerActivity.Instance;

                // GDPR/COPPA consent is set before calling startWithAppId
                updateConsentState();
                updateChildDirected();

                Chartboost.startWithAppId(activity,
                        _appId,
                        _appSig,
                        startError -> {
                            // Ready only when the start reported no error; nothing retries after a
                            // failure.
                            _isInitialized.set(startError == null);
                        });
            }
        }
    }
}
