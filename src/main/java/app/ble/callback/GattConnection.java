/*
 * Contract for a GATT link. It exposes its device and BluetoothGatt, sends commands and raw bytes,
 * tracks devices, and frees its resources through release.
 */
package app.ble.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import model.BleMessage;

public interface GattConnection {
    BluetoothDevice getDevice();

    BluetoothGatt getGatt();

    void sendCommand(BleMessage command);

    boolean writeData(BluetoothDevice device, byte[] data);

    void addDevice(BluetoothDevice device);

    void releaseDevice(BluetoothDevice device);

    void release();

}
