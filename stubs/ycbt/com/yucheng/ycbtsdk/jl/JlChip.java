// Stand-in for the YCBT watch SDK's JieLi-chip layer (not served; a device): readiness of the simulated watch.
package com.yucheng.ycbtsdk.jl;

import com.yucheng.ycbtsdk.core.WatchClient;

public class JlChip {
    private static final JlChip INSTANCE = new JlChip();

    public static JlChip getInstance() {
        return INSTANCE;
    }

    /** The link to the watch is up and read/write ready. */
    public boolean isLinkReady() {
        return WatchClient.getInstance().connectState() == WatchClient.STATE_READ_WRITE_OK;
    }

    /** A watch answers commands (it is the connected one). */
    public boolean isDataReady() {
        return WatchClient.getInstance().getConnectedWatch() != null;
    }
}
