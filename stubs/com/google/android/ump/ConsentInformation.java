// Stand-in for the Google User Messaging Platform SDK, which is not in this build: see README.
// Every update succeeds: consent is REQUIRED when the debug settings ask for the EEA geography,
// NOT_REQUIRED otherwise.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private int consentStatus = ConsentStatus.UNKNOWN;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            consentStatus = parameters.isEeaDebugGeography() ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean isConsentFormAvailable() {
        return consentStatus == ConsentStatus.REQUIRED;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    void setConsentStatus(int status) {
        consentStatus = status;
    }

    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }
}
