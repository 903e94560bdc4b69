// Stand-in for the Google Mobile Ads SDK, which is not in this build: see README.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
