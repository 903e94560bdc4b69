// Stand-in for the Google User Messaging Platform SDK, which is not in this build: see README.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
