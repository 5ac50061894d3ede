/*
 * On each broadcast, refreshes NetworkMonitor, reads whether a network is available and whether it
 * is Wi-Fi, and acts only when availability has changed since the last broadcast. A change to
 * offline creates an "action_network_error" Event carrying the Wi-Fi flag. Any exception is logged
 * and dropped.
 */
package com.miletro.protect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miletro.protect.utils.NetworkMonitor;

import event.Event;

import logging.Logger;

public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG =NetworkStateReceiver.class.getSimpleName();
    /**
     * Static so the last state is kept across receiver instances. It starts false, so a first
     * broadcast without network creates no event.
     */
    private static  boolean lastNetworkState=false;
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NetworkMonitor.getInstance().refreshNetworkType();
            //是否有网络
            boolean isNetworkAvailable = NetworkMonitor.getInstance().isNetworkAvailable();
            //是否是wifi
            boolean isWifi=NetworkMonitor.getInstance().isWifi();
            // Example: going true to false stores false and creates the event, while going false
            // to true only stores true.
            if(lastNetworkState!=isNetworkAvailable){
                lastNetworkState=isNetworkAvailable;
                if(!lastNetworkState){
                    new Event<>("action_network_error",isWifi);
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, TAG + " -> onReceive", e);
        }
    }
}
