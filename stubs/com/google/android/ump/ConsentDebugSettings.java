// Stand-in for the Google User Messaging Platform SDK, which is not in this build: see README.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private int debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED;

    int getDebugGeography() {
        return debugGeography;
    }

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static class Builder {
        private final ConsentDebugSettings settings = new ConsentDebugSettings();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            settings.debugGeography = geography;
            return this;
        }

        /**
         * This stub ignores the hashed ID, unlike the User Messaging Platform SDK, which records
         * it as a test device.
         */
        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return settings;
        }
    }
}
