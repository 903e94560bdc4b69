// Stand-in for the Google Mobile Ads SDK, which is not in this build: see README.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
