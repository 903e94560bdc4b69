// Stand-in for the Google Mobile Ads SDK, which is not in this build: see README.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    private int tagForChildDirectedTreatment = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
    private int tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;
    private String maxAdContentRating = "";

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    public int getTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }

    public String getMaxAdContentRating() {
        return maxAdContentRating;
    }

    private RequestConfiguration copy() {
        RequestConfiguration copy = new RequestConfiguration();
        copy.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        copy.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        copy.maxAdContentRating = maxAdContentRating;
        return copy;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.configuration = copy();
        return builder;
    }

    public static class Builder {
        private RequestConfiguration configuration = new RequestConfiguration();

        public Builder setTagForChildDirectedTreatment(int tag) {
            configuration.tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            configuration.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            configuration.maxAdContentRating = rating;
            return this;
        }

        /**
         * The list is dropped in this stub, unlike the Google Mobile Ads SDK, whose configuration
         * keeps these test device IDs.
         */
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return configuration.copy();
        }
    }
}
