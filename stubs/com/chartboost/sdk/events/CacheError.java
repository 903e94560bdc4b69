// Stand-in for the Chartboost SDK, which is not in this build: see README.
package com.chartboost.sdk.events;

public class CacheError {
    public enum Code {
        NO_AD_FOUND
    }

    private final Code code;

    public CacheError(Code code) {
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
