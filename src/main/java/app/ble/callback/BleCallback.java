/*
 * Callback contract for Bluetooth LE events: adapter toggles and state messages, scan results, and
 * per-device connection, status, session, MTU, error, progress and connection-status updates.
 * Implementers receive each event through the matching method, and BleCallbackAdapter supplies
 * empty defaults for most of them.
 */
package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_ota.model.BleScanMessage;

import model.BleMessage;
import model.BleSession;

public interface BleCallback {

    void onToggled(boolean enable, boolean switchInAction);

    void onStateChanged(BleMessage message);

    void onScanMessage(BluetoothDevice device, BleScanMessage message);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceStatus(BluetoothDevice device, int status);

    void onDeviceSession(BluetoothDevice device, BleSession session);

    void onDeviceMtu(BluetoothDevice device, int mtu);

    void onSwitchChanged(boolean connected, boolean switchInAction);

    void onDeviceError(BluetoothDevice device, int error);

    void onDeviceProgress(BluetoothDevice device, int command, int progress);

    void onConnectionStatus(BluetoothDevice device, int status);
}
