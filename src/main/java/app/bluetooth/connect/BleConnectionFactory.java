/*
 * Declares a factory that turns a Bluetooth device and a BasePacket into a BaseCommand.
 */
package app.bluetooth.connect;

import android.bluetooth.BluetoothDevice;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BasePacket;

public interface BleConnectionFactory {

    BaseCommand createConnection(BluetoothDevice device, BasePacket packet);
}
