// Stand-in for the Google User Messaging Platform SDK, which is not in this build: see README.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentDebugSettings debugSettings;

    boolean isEeaDebugGeography() {
        return debugSettings != null
                && debugSettings.getDebugGeography() == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
    }

    public static class Builder {
        private final ConsentRequestParameters parameters = new ConsentRequestParameters();

        /**
         * The flag is ignored in this stub, unlike the User Messaging Platform SDK, which keeps it
         * in the parameters.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            parameters.debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() {
            return parameters;
        }
    }
}
