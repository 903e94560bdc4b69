// Stand-in for the Chartboost SDK, which is not in this build: see README.
// The start always succeeds; the latest data use consent of each kind is kept.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.privacy.model.DataUseConsent;

import java.util.HashMap;
import java.util.Map;

public class Chartboost {
    private static boolean sdkStarted = false;
    private static final Map<Class<?>, DataUseConsent> dataUseConsents = new HashMap<>();

    public static void startWithAppId(Context context, String appId, String appSignature, StartCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sdkStarted = true;
            Log.d("Chartboost", "Stand-in started for app id " + appId);
            callback.onStartCompleted(null);
        });
    }

    public static boolean isSdkStarted() {
        return sdkStarted;
    }

    public static void addDataUseConsent(Context context, DataUseConsent consent) {
        dataUseConsents.put(consent.getClass(), consent);
    }

    public static DataUseConsent getDataUseConsent(Class<? extends DataUseConsent> kind) {
        return dataUseConsents.get(kind);
    }
}
