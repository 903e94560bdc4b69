package com.welbelia.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the player's activity. The running player is reachable from anywhere through Instance.
 */
public class GSPlayerActivity extends Activity {
    public static GSPlayerActivity Instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
    }
}
