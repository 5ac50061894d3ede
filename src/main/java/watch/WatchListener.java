/*
 * Abstract callback set for watch events: a subclass must implement every method, since none has a
 * default body. Every callback except onSystemInit names the BluetoothDevice it concerns, and its
 * payload is a command, an error, a boolean, an int, a string, a device-info object, the
 * external-flash response, or raw bytes together with a command number.
 */
package watch;

import android.bluetooth.BluetoothDevice;

import info.DeviceInfo;
import model.ExtFlashMsgResponse;
import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseError;

/**
 * Events of a watch on the RCSP protocol.
 */
public abstract class WatchListener {

    public abstract void onDeviceEvent(BluetoothDevice device);

    /**
     * Success and failure both hand over the whole BaseCommand, so the listener reads op code,
     * status and response from it rather than from separate arguments.
     */
    public abstract void onCommandResult(BluetoothDevice device, BaseCommand cmd);

    public abstract void onDeviceReady(BluetoothDevice device);

    public abstract void onCommandFailed(BluetoothDevice device, BaseCommand cmd);

    public abstract void onError(BluetoothDevice device, BaseError error);

    public abstract void onStateChanged(BluetoothDevice device, boolean state);

    public abstract void onIntEvent(BluetoothDevice device, int status);

    public abstract void onIntPairEvent(BluetoothDevice device, int data);

    public abstract void onBooleanEvent(BluetoothDevice device, boolean result);

    public abstract void onStringEvent(BluetoothDevice device, String message);

    public abstract void onInfoEvent(BluetoothDevice device, DeviceInfo watchInfo);

    public abstract void onDataEvent(BluetoothDevice device, ExtFlashMsgResponse profile);

    public abstract void onRawData(BluetoothDevice device, int command, byte[] data);

    public abstract void onTransferEvent(BluetoothDevice device, BaseError error);

    public abstract void onSystemInit(int initCode);
}
