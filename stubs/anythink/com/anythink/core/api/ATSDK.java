// Stand-in for the AnyThink (TopOn) ad SDK (not served): no ad network is reached, so every load
// ends as a failed load ("no fill") and each flow goes on as it would without an ad.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static Context appContext;
    private static String appId;
    private static String appKey;
    private static boolean started;

    public static void init(Context context, String id, String key) {
        appContext = context != null ? context.getApplicationContext() : null;
        appId = id;
        appKey = key;
    }

    public static void start() {
        started = appContext != null;
    }
}
