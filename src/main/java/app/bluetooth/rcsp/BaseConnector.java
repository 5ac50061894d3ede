package app.bluetooth.rcsp;

import android.bluetooth.BluetoothDevice;

import device.BleDeviceCallbacks;

/**
 * Gives the remote side of a connected Bluetooth device.
 */
public abstract class BaseConnector {
    public abstract BleDeviceCallbacks.BleRemoteDevice getRemoteDevice(BluetoothDevice device);
}
