/*
 * Keeps one DeviceRecord per Bluetooth address in a synchronized map and offers read-modify-write
 * helpers for its config, level, status and profile. Every lookup and store goes through
 * checkBluetoothAddress, so a null or malformed address reads as null and is never stored. Each
 * update method fetches the existing record or creates one, changes one field and puts the record
 * back. clearAll empties the map and drops the singleton.
 */
package app.device.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import app.device.model.DeviceResponse;

import info.DeviceConfig;
import info.DeviceRecord;
import model.ExtFlashMsgResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfoManager {
    private final Map<String, DeviceRecord> infos;

    private DeviceInfoManager() {
        infos = Collections.synchronizedMap(new HashMap<>());
    }

    public static DeviceInfoManager getInstance() {
        if (null == instance) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager();
                }
            }
        }
        return instance;
    }

    public DeviceRecord getInfo(BluetoothDevice device) {
        return device == null ? null : getInfoByAddress(device.getAddress());
    }

    /**
     * checkBluetoothAddress accepts only the upper-case, colon-separated form, so a lower-case
     * address reads as null.
     */
    public DeviceRecord getInfoByAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address) ? infos.get(address) : null;
    }

    public void putInfo(BluetoothDevice device, DeviceRecord info) {
        if (device != null) {
            putInfoByAddress(device.getAddress(), info);
        }
    }

    public void putInfoByAddress(String address, DeviceRecord info) {
        // A null record is ignored rather than removing the entry; removeInfo does the removal.
        if (BluetoothAdapter.checkBluetoothAddress(address) && info != null) {
            infos.put(address, info);
        }
    }

    public void updateFromResponse(BluetoothDevice device, DeviceResponse response) {
        updateConfig(device, DeviceConfig.fromResponse(response));
    }
    public void updateConfig(BluetoothDevice device, DeviceConfig config) {
        DeviceRecord newInfo = getInfo(device);
        if (null == newInfo) {
            newInfo = new DeviceRecord();
        }
        // Support comes from the incoming config alone, even when that config is merged with an
        // older one below. A null config marks the device unsupported.
        boolean isSupport = config != null && config.isSupported();
        DeviceConfig oldConfig = newInfo.getConfig();
        // The merge runs only when a previous config exists; otherwise the new config, possibly
        // null, is stored as is.
        if (oldConfig != null) {
            DeviceConfig info = DeviceConfig.merge(oldConfig, config);
            newInfo.setConfig(info);
        } else {
            newInfo.setConfig(config);
        }
        newInfo.setSupported(isSupport);
        // With a null device, putInfo does nothing, so the record built here is discarded.
        putInfo(device, newInfo);
    }


    public DeviceConfig getConfig(BluetoothDevice device) {
        if (device != null) {
            DeviceRecord info = getInfo(device);
            if (null != info) {
                return info.getConfig();
            }
        }
        return null;
    }

    public void updateLevel(BluetoothDevice device, int level) {
        DeviceRecord newInfo = getInfo(device);
        // Same fetch-or-create pattern as updateConfig, with the same outcome for a null device.
        if (null == newInfo) {
            newInfo = new DeviceRecord();
        }
        newInfo.setLevel(level);
        putInfo(device, newInfo);
    }

    public void updateStatus(BluetoothDevice device, int status) {
        DeviceRecord newInfo = getInfo(device);
        if (null == newInfo) {
            newInfo = new DeviceRecord();
        }
        newInfo.setStatus(status);
        putInfo(device, newInfo);
    }

    public void updateProfile(BluetoothDevice device, ExtFlashMsgResponse profile) {
        DeviceRecord newInfo = getInfo(device);
        if (null == newInfo) {
            newInfo = new DeviceRecord();
        }
        newInfo.setProfile(profile);
        putInfo(device, newInfo);
    }

    public ExtFlashMsgResponse getProfile(BluetoothDevice device) {
        DeviceRecord info = getInfo(device);
        return info != null ? info.getProfile() : null;
    }

    public DeviceRecord removeInfo(BluetoothDevice device) {
        return device == null ? null : removeInfoByAddress(device.getAddress());
    }

    public DeviceRecord removeInfoByAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address) ? infos.remove(address) : null;
    }

    public void clearAll() {
        infos.clear();
        // Old references stay usable but point at the emptied map, and getInstance afterwards
        // builds a new manager.
        instance = null;
    }

    public int getMtuSize(BluetoothDevice device) {
        DeviceRecord info = getInfo(device);
        // 530 is returned when no record exists or the stored MTU is zero or negative. For
        // example, a stored mtu of 0 yields 530, and a stored 247 yields 247.
        int mtu = 530;
        if (info != null && info.getMtuSize() > 0) {
            mtu = info.getMtuSize();
        }
        return mtu;
    }

    public int getPacketSize(BluetoothDevice device) {
        DeviceRecord info = getInfo(device);
        // Applies the same fallback rule as getMtuSize to the stored packet size.
        int packetSize = 530;
        if (info != null && info.getPacketSize() > 0) {
            packetSize = info.getPacketSize();
        }
        return packetSize;
    }

    private static volatile DeviceInfoManager instance;
}
