package listener;

import android.bluetooth.BluetoothDevice;

import rcsp.protocol.BaseError;

/**
 * Answer to a command sent over an RCSP connection.
 */
public interface CommandListener<C> {
    void onCommandResponse(BluetoothDevice device, C command);

    void onError(BluetoothDevice device, BaseError error);
}
