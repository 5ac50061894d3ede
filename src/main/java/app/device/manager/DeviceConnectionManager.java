/*
 * Process-wide registry of GATT connections keyed by device address, plus an insertion-ordered
 * list of the devices that have one. addConnection registers a connection, and removeConnection
 * unregisters and releases one. reset releases all of them and discards the singleton, so the next
 * getInstance builds an empty manager.
 */
package app.device.manager;

import android.bluetooth.BluetoothDevice;

import app.ble.callback.GattConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DeviceConnectionManager {
    private final List<BluetoothDevice> devices;
    private final Map<String, GattConnection> connections;


    private DeviceConnectionManager() {
        connections = Collections.synchronizedMap(new HashMap<>());
        devices = Collections.synchronizedList(new ArrayList<>());
    }

    private void releaseAll() {
        // The keys are copied first so that a release which touches the map does not break the
        // loop. The map is cleared only after every connection has been released.
        HashSet<String> addresses = new HashSet<>(connections.keySet());
        for (String address : addresses) {
            GattConnection connection = connections.get(address);
            if (connection != null) {
                connection.release();
            }
        }
        connections.clear();
        devices.clear();
    }

    public static DeviceConnectionManager getInstance() {
        if (null == instance) {
            synchronized (DeviceConnectionManager.class) {
                if (instance == null) {
                    instance = new DeviceConnectionManager();
                }
            }
        }
        return instance;
    }

    public GattConnection getConnection(BluetoothDevice device) {
        return device == null ? null : connections.get(device.getAddress());
    }

    public void addConnection(BluetoothDevice device, GattConnection connection) {
        if (null == device || null == connection) {
            return;
        }
        // The first registration wins: a second connection for a known address is ignored rather
        // than swapped in, and the caller still owns the rejected connection.
        if (!devices.contains(device)) {
            devices.add(device);
        }
        if (!connections.containsKey(device.getAddress())) {
            connections.put(device.getAddress(), connection);
        }
    }

    public void removeConnection(BluetoothDevice device) {
        if (null == device) {
            return;
        }
        GattConnection connection = connections.remove(device.getAddress());
        // Only a device that had a connection is dropped from the list and released; an unknown
        // device is a no-op.
        if (connection != null) {
            devices.remove(device);
            connection.release();
        }
    }

    public void reset() {
        releaseAll();
        // Holders of the old instance still reference the emptied collections, while new callers
        // get a fresh manager.
        instance = null;
    }

    public List<BluetoothDevice> getDevices() {
        // This returns the live synchronized list, not a copy, so iterating it needs a lock on the
        // list itself.
        return devices;
    }

    private static volatile DeviceConnectionManager instance;

}
