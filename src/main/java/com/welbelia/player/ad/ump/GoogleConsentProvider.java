/*
 * Connects Google's User Messaging Platform consent flow to GSConsentManager. init builds the
 * request parameters and asks UMP for fresh consent information. On success it marks the provider
 * available and maps the UMP status into GSConsentManager. requestConsent does nothing until that
 * success callback has run. It then loads and shows the form if one is required, and maps the
 * status again when the form is dismissed.
 */
package com.welbelia.player.ad.ump;

import android.util.Log;

import com.welbelia.common.GSPlayerActivity;
import com.welbelia.player.R;
import com.welbelia.player.ad.base.GSConsentManager;
import com.welbelia.player.ad.base.GSConsentProvider;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GoogleConsentProvider extends GSConsentProvider {
    private ConsentForm _form = null;
    /**
     * Assigned in init. The callbacks and requestConsent read it, which is safe to do once
     * _isAvailable is true.
     */
    private ConsentInformation _consentInformation = null;
    /**
     * Hashed device id read from resources. A non-empty value puts init into debug mode: it forces
     * the EEA geography and resets stored consent.
     */
    private String _testDeviceId = null;

    private static final String LOG_TAG = "GoogleConsentProvider";

    /**
     * Only the update success callback sets this to true, and it stays false if the update fails.
     * requestConsent checks it so the form is never requested before consent information has been
     * fetched.
     */
    private boolean _isAvailable = false;

    public GoogleConsentProvider(){

        // Reads from GSPlayerActivity.Instance, so the activity must already exist when this
        // provider is constructed.
        _testDeviceId = GSPlayerActivity.Instance.getResources().getString(R.string.GSAdmobTestDeviceId);
    }

    @Override
    public void saveConsentState(GSConsentManager.ConsentState state){

    }

    @Override
    public void init() {
        GSPlayerActivity activity = GSPlayerActivity.Instance ;

        // Set tag for under age of consent.
        boolean userIsChild = GSConsentManager.isChildDirected();




        // The child-directed flag from GSConsentManager becomes UMP's under-age-of-consent tag on
        // every request.
        ConsentRequestParameters.Builder paramBuilder = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(userIsChild);

        if(_testDeviceId != null && !_testDeviceId.isEmpty()) {

            if(Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "GoogleConsentProvider.init - Adding test device:" + _testDeviceId);
            }

            // The forced EEA geography makes UMP treat the test device as needing consent, so the
            // form can be exercised from any location.
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId(_testDeviceId)
                    .build();

            paramBuilder.setConsentDebugSettings(debugSettings);
        }

        ConsentRequestParameters params = paramBuilder.build();
        _consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // On a test device, stored consent is cleared before each update, so every init starts
        // from an unanswered state.
        if( _testDeviceId != null && !_testDeviceId.isEmpty()) {
            _consentInformation.reset();
        }

        _consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                @Override
                public void onConsentInfoUpdateSuccess() {
                    // Both branches only log. The status below is mapped whether or not a form is
                    // available.
                    if (_consentInformation.isConsentFormAvailable()) {
                        if (Log.isLoggable(LOG_TAG, Log.DEBUG))
                            Log.d(LOG_TAG, "Consent form available, loading");
                    } else if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Log.d(LOG_TAG, "No consent form available.");
                    }

                    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) Log.d(LOG_TAG, "Updating consent status.");
                    _isAvailable = true;
                    updateConsent(_consentInformation.getConsentStatus());
                }
            },
            new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override
                public void onConsentInfoUpdateFailure(FormError formError) {
                    // Handle the error.
                    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                        Log.d(LOG_TAG, "Error loading consent form:\n" + formError.getMessage());
                    }
                }
            });

    }

    /**
     * Folds the four UMP statuses into two manager states. REQUIRED and UNKNOWN become UNKNOWN,
     * while NOT_REQUIRED and OBTAINED become OBTAINED. Any other value leaves the manager's state
     * unchanged.
     */
    private void updateConsent(int consentstatus){
        switch(consentstatus) {
            case ConsentInformation.ConsentStatus.REQUIRED:
                GSConsentManager.updatePrivateDataConsentState(GSConsentManager.ConsentState.UNKNOWN);
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                GSConsentManager.updatePrivateDataConsentState(GSConsentManager.ConsentState.OBTAINED);
                break;
            case ConsentInformation.ConsentStatus.UNKNOWN:
                GSConsentManager.updatePrivateDataConsentState(GSConsentManager.ConsentState.UNKNOWN);
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                GSConsentManager.updatePrivateDataConsentState(GSConsentManager.ConsentState.OBTAINED);
                break;
        }
    }

    @Override
    public void requestConsent(){
        if(!_isAvailable){

            if(Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                Log.d(LOG_TAG, "Consent system not available.");
            }
            return;
        }

        // UMP shows the form only when the current status needs it. Otherwise the dismissed
        // listener runs without any form being shown.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            GSPlayerActivity.Instance, new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(FormError formError) {
                    // After a form error, the status is not mapped again, so the manager keeps its
                    // previous state.
                    if (formError != null) {
                        Log.w(LOG_TAG,
                            String.format("GoogleUMP Form Error: %s: %s",
                                formError.getErrorCode(),
                                formError.getMessage()));


                    } else {
                        Log.d(LOG_TAG, String.format("Form dimisssed, updating consent status: %d", _consentInformation.getConsentStatus()));
                        updateConsent(_consentInformation.getConsentStatus());

                        // If the user dismissed the form while consent is still REQUIRED, the form
                        // is requested again. This repeats until the status changes.
                        if (_consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            requestConsent();
                        }
                    }
                }
            });
    }
}
