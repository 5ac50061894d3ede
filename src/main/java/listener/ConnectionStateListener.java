package listener;

import android.bluetooth.BluetoothDevice;

/**
 * Connection state changes of an RCSP connection (1 = connected).
 */
public interface ConnectionStateListener {
    void onStateChanged(BluetoothDevice device, int state);
}
