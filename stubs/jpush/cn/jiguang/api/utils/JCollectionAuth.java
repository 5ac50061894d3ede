// Stand-in for the JPush/JCore push SDK (not served): keeps the registration id, the alias and the
// collection consent on the device, and hands the app's JPushMessageReceiver the results that the
// push service would send, as a broadcast to this package.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    /** Keeps the user's consent to data collection, which the push service honours. */
    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .edit().putBoolean("collection_auth", auth).apply();
    }
}
