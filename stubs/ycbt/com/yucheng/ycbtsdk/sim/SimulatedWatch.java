// Stand-in for the YCBT watch SDK (not served): a simulated watch. A caller (a test, or a debug screen)
// places watches in range, puts history records and device info on them and feeds real-time readings;
// WatchClient answers the app's commands from that state only.
package com.yucheng.ycbtsdk.sim;

import com.yucheng.ycbtsdk.core.WatchClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimulatedWatch {
    private static final List<SimulatedWatch> IN_RANGE = new CopyOnWriteArrayList<>();

    private final String name;
    private final String mac;
    private final int rssi;
    private int deviceId;
    private boolean jlChip;
    private final HashMap<String, Object> deviceInfo = new HashMap<>();
    private final Map<Integer, List<HashMap<String, Object>>> records = new HashMap<>();
    private final Map<Integer, byte[]> settings = new HashMap<>();

    public SimulatedWatch(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    /** Puts a watch in range, so that scans find it and connects reach it. */
    public static SimulatedWatch place(String name, String mac, int rssi) {
        SimulatedWatch watch = new SimulatedWatch(name, mac, rssi);
        IN_RANGE.add(watch);
        return watch;
    }

    /** Takes a watch out of range; a connection to it is lost. */
    public static void remove(SimulatedWatch watch) {
        IN_RANGE.remove(watch);
        WatchClient.getInstance().onWatchGone(watch);
    }

    public static void removeAll() {
        for (SimulatedWatch watch : IN_RANGE) {
            remove(watch);
        }
    }

    public static List<SimulatedWatch> inRange() {
        return new ArrayList<>(IN_RANGE);
    }

    public static SimulatedWatch find(String mac) {
        for (SimulatedWatch watch : IN_RANGE) {
            if (watch.mac.equalsIgnoreCase(mac)) {
                return watch;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public synchronized int getDeviceId() {
        return deviceId;
    }

    public synchronized void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized boolean isJlChip() {
        return jlChip;
    }

    public synchronized void setJlChip(boolean jlChip) {
        this.jlChip = jlChip;
    }

    public synchronized void setBatteryValue(int battery) {
        deviceInfo.put("deviceBatteryValue", battery);
    }

    public synchronized void setVersion(String version) {
        deviceInfo.put("deviceVersion", version);
    }

    /** What the watch reports for "get device info" (0x0200). */
    public synchronized HashMap<String, Object> getDeviceInfo() {
        return new HashMap<>(deviceInfo);
    }

    /** Adds one history record of a read type (1282 sport, 1284 sleep, 1286 heart, 1289 all/SpO2). */
    public synchronized void addRecord(int readType, Map<String, ?> record) {
        List<HashMap<String, Object>> list = records.get(readType);
        if (list == null) {
            list = new ArrayList<>();
            records.put(readType, list);
        }
        list.add(new HashMap<>(record));
    }

    public synchronized ArrayList<HashMap<String, Object>> getRecords(int readType) {
        ArrayList<HashMap<String, Object>> copy = new ArrayList<>();
        List<HashMap<String, Object>> list = records.get(readType);
        if (list != null) {
            for (HashMap<String, Object> record : list) {
                copy.add(new HashMap<>(record));
            }
        }
        return copy;
    }

    public synchronized void deleteRecords(int readType) {
        records.remove(readType);
    }

    /** The last payload the app wrote with a command, or null. */
    public synchronized byte[] getSetting(int command) {
        byte[] value = settings.get(command);
        return value == null ? null : value.clone();
    }

    public synchronized void keepSetting(int command, byte[] payload) {
        settings.put(command, payload == null ? new byte[0] : payload.clone());
    }

    /** Sends a real-time reading (a null map = the measurement failed) to the app, if connected to it. */
    public void feed(int dataType, HashMap<String, Object> map) {
        WatchClient.getInstance().deliverRealData(this, dataType, map);
    }

    /** Sends an event the watch raises on its own to the app, if connected to it. */
    public void sendEvent(int dataType, HashMap<String, Object> map) {
        WatchClient.getInstance().deliverDeviceData(this, dataType, map);
    }
}
