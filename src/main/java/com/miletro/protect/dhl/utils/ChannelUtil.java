/*
 * Reads the build's channel name from the "channel" meta-data entry in the app's manifest. It
 * returns "unknown" when the package lookup fails, when there is no meta-data, or when the entry
 * is missing.
 */
package com.miletro.protect.dhl.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

    /**
     * 获取当前打包的 channel
     * @param context Context
     * @return 渠道号，如果获取失败则返回"unknown"
     */
    public static String getChannel(Context context) {
        String channel = "unknown";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                // Bundle.getString returns null for a value stored as a non-string, such as a
                // purely numeric manifest value, so such a value also falls back to unknown.
                channel = appInfo.metaData.getString("channel");
                if (channel == null) {
                    channel = "unknown";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }
}
