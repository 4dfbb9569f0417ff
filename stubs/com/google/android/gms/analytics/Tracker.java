/*
 * Stand-in for Google Analytics' Tracker: each hit is written to android.util.Log under the tag
 * TAG and sent nowhere.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public static final String TAG = "AnalyticsStandIn";

    Tracker() {
    }

    /**
     * No advertising id is collected by the stand-in.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, params.toString());
    }
}
