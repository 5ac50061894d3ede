/*
 * Base class with empty bodies for every BleCallback method except onConnectionStatus. A subclass
 * overrides only the events it cares about, but it must still implement onConnectionStatus itself.
 */
package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_bt_ota.model.BleScanMessage;

import model.BleMessage;
import model.BleSession;

//此类提供空方法，便于外层可以根据自己的需要实现
public abstract class BleCallbackAdapter implements BleCallback {

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceError(BluetoothDevice device, int error) {

    }

    @Override
    public void onDeviceProgress(BluetoothDevice device, int command, int progress) {

    }

    @Override
    public void onDeviceMtu(BluetoothDevice device, int mtu) {

    }

    @Override
    public void onDeviceStatus(BluetoothDevice device, int status) {

    }

    @Override
    public void onDeviceSession(BluetoothDevice device, BleSession session) {

    }

    @Override
    public void onScanMessage(BluetoothDevice device, BleScanMessage message) {

    }

    @Override
    public void onStateChanged(BleMessage message) {

    }

    /**
     * The parameter names differ from the interface, but Java binds parameters by position. Here
     * and in onToggled, token receives the value the interface calls switchInAction.
     */
    @Override
    public void onSwitchChanged(boolean connected, boolean token) {

    }

    @Override
    public void onToggled(boolean isOn, boolean token) {

    }

}
