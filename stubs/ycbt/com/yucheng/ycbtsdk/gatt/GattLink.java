// Stand-in for the YCBT watch SDK's GATT layer (not served; a device): the link state of the simulated watch.
package com.yucheng.ycbtsdk.gatt;

import com.yucheng.ycbtsdk.core.WatchClient;

public class GattLink {
    /** The BLE default ATT MTU; a simulated link negotiates no larger one. */
    public static int mtu = 23;

    private static final GattLink INSTANCE = new GattLink();

    public static GattLink getInstance() {
        return INSTANCE;
    }

    /** Connected: state 6 (Connected) or further. */
    public boolean isConnected() {
        return WatchClient.getInstance().connectState() >= WatchClient.STATE_CONNECTED;
    }
}
