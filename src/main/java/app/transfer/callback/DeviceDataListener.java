/*
 * Receives raw data per device and channel type, or an error, from a data channel.
 */
package app.transfer.callback;

import android.bluetooth.BluetoothDevice;

import rcsp.protocol.BaseError;

public interface DeviceDataListener {

    void onDataReceived(BluetoothDevice device, int channelType, byte[] data);

    void onDataError(BluetoothDevice device, BaseError error);
}
