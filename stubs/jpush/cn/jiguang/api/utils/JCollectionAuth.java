// Stand-in for the JPush/JCore push SDK (not served): keeps the registration id, the alias and the
// collection consent on the device, and hands the app's JPushMessageReceiver the results that the
// push service would send, as a broadcast to this package.
package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
        JPushInterface.prefs(context).edit().putBoolean("collection_auth", auth).apply();
    }
}
