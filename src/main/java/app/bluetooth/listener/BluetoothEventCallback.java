/*
 * Listener for a Bluetooth device's events: every method takes the device the event concerns
 * first, then a payload such as a flag, an int, raw bytes, an RCSP command or a BaseError.
 */
package app.bluetooth.listener;

import android.bluetooth.BluetoothDevice;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseError;

/**
 * Events of a Bluetooth device, dispatched on the main thread by BluetoothCallbackDispatcher.
 */
public interface BluetoothEventCallback {
    void onConnected(BluetoothDevice device);

    void onDisconnected(BluetoothDevice device);

    void onFlag(BluetoothDevice device, boolean flag);

    void onIntReceived(BluetoothDevice device, int value);

    void onBytesReceived(BluetoothDevice device, byte[] data);

    void onFileData(BluetoothDevice device, BaseCommand command);

    void onFileInfo(BluetoothDevice device, BaseCommand command);

    void onResult(BluetoothDevice device, BaseError error);
}
