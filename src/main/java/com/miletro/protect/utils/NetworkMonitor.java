/*
 * Tracks the device's connection kind. refreshNetworkType counts connected networks and stores a
 * code in networkType. isWifi and the fallback branch of isNetworkAvailable read that code, which
 * is 0 until the first refresh. The context is taken from GlobalApplication once, when the
 * singleton is built.
 */
package com.miletro.protect.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.miletro.protect.app.GlobalApplication;
import com.miletro.protect.receiver.NetworkStateReceiver;

import logging.Logger;

public class NetworkMonitor {

    private static final String TAG = "j";
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    private int networkType;
    private Context context = GlobalApplication.getAppContext();

    /**
     * Each connected mobile network adds 1 and each connected Wi-Fi adds 3, and the sum maps to a
     * code. A sum of 0 gives 0, and 1 or 2 (mobile only) gives 3. Sums 3 to 5 (Wi-Fi, possibly
     * with mobile) give 2. Higher sums, such as two Wi-Fi networks, give −1, as does a thrown
     * exception.
     */
    private int computeNetworkType() {
        int currentNetType;
        try {
            ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            if (cm == null) {
                return 0;
            }
            Network[] networks = cm.getAllNetworks();
            if (networks != null && networks.length != 0) {
                // 已连接的移动网络计 1，WiFi 计 3
                int count = 0;
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(networks[i]);
                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                            count = count + 1;
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                            count = count + 3;
                        }
                    }
                }
                if (count == 0) {
                    return 0;
                } else if (count == 1 || count == 2) {
                    currentNetType = 3;
                } else if (count != 3 && count != 4 && count != 5) {
                    currentNetType = -1;
                } else {
                    currentNetType = 2;
                }
            } else {
                currentNetType = 0;
            }
            return currentNetType;
        } catch (Exception e) {
            Logger.logError("App-Logger", TAG + " -> doQueryNetWorkType", e);
        }
        return -1;
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Listens on the captured context for connectivity and Wi-Fi state broadcasts and hands them
     * to a new NetworkStateReceiver.
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");

        context.registerReceiver(new NetworkStateReceiver(), filter);
    }


    public boolean isWifi() {
        // Code 2 covers one Wi-Fi network alone or with up to two mobile networks.
        return networkType == 2;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo nwInfo;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            nwInfo = cm.getActiveNetworkInfo();
            if (nwInfo != null) {
                return nwInfo.isAvailable();
            }
        } catch (Exception e) {
            Logger.logError("App-Logger", TAG + " -> isNetworkConnected", e);
        }
        // Reached when there is no active network info or the lookup threw. Codes 0 and 1 count as
        // offline; 2, 3 and −1 count as online.
        switch (this.networkType) {
            case 0:
            case 1:
                return false;
            default:
                return true;
        }
    }

    public void refreshNetworkType() {
        networkType = computeNetworkType();
    }
}
