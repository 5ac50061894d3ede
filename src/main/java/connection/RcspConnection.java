package connection;

import android.bluetooth.BluetoothDevice;

import listener.CommandListener;
import listener.ConnectionStateListener;
import rcsp.protocol.BaseCommand;

/**
 * An RCSP connection to a watch: sends commands and reports its state.
 */
public interface RcspConnection {
    BluetoothDevice getConnectedDevice();

    BluetoothDevice getTargetDevice();

    void registerStateListener(ConnectionStateListener listener);

    void unregisterStateListener(ConnectionStateListener listener);

    <C extends BaseCommand> void sendCommand(BluetoothDevice device, C command, CommandListener<C> listener);
}
