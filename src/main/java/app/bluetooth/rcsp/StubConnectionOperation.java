/*
 * Extends BaseConnector and overrides getRemoteDevice so that every call throws
 * NullPointerException, because throwing null in Java raises one.
 */
package app.bluetooth.rcsp;

import android.bluetooth.BluetoothDevice;

import device.BleDeviceCallbacks;

public class StubConnectionOperation extends BaseConnector {

    @Override
    public BleDeviceCallbacks.BleRemoteDevice getRemoteDevice(BluetoothDevice device) {
        throw null;
    }
}
