/*
 * A static facade over the watch SDK's singleton clients that initialises the client, scans,
 * connects and disconnects, and registers listeners. It also turns settings into short byte
 * payloads sent through WatchClient.sendCommand or sendTypedCommand. Most setters cast each int
 * argument to one byte in argument order, so values outside 0 to 255 wrap. The connect methods
 * share state stored in DevicePrefs, a MAC address and a connection cache, and clear both when a
 * different address is requested. initialize is where the client receives the Context and the
 * debug and auto-disconnect flags.
 */
package app.sdk;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.text.TextUtils;

import com.yucheng.ycbtsdk.core.WatchClient;
import com.yucheng.ycbtsdk.gatt.GattLink;
import com.yucheng.ycbtsdk.jl.JlChip;

import callback.BaseView;
import callback.ConnectResponseListener;
import callback.DataResponseListener;
import callback.DeviceDataListener;
import callback.RealDataListener;

import util.DevicePrefs;
import util.KeyValueStore;
import logging.Logger;

import java.util.TimeZone;

public class YcbtClientApi {

    /**
     * Computed once, when the class loads, in milliseconds, and includes any daylight-saving shift
     * in effect at that moment; a later change of zone or of daylight saving is not picked up.
     */
    public static final int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    private static Context appContext;
    /**
     * A public mutable flag that starts as true and is never changed by this class.
     */
    public static boolean clientReady = true;

    public static void setBleCallback(ConnectResponseListener callback) {
        WatchClient.getInstance().setConnectStateListener(callback);
    }

    public static void registerBleCallback(ConnectResponseListener callback) {
        WatchClient.getInstance().addConnectStateListener(callback);
    }

    public static void closeClient() {
        WatchClient.getInstance().stopClient();
    }

    /**
     * An empty or null MAC returns at once and never calls back. For a new address the stored
     * address and cache are cleared, but the cache passed in still goes to connectBle unchanged.
     */
    public static void connectWithCache(String macAddress, String cache, ConnectResponseListener callback) {
        Logger.log("YCBTClient connectBle");
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        if (!macAddress.equals(DevicePrefs.getMacAddress())) {
            DevicePrefs.setMacAddress("");
            DevicePrefs.setCache("");
        }
        WatchClient.getInstance().connectBle(macAddress, cache, callback);
    }

    public static void connect(String macAddress, ConnectResponseListener callback) {
        Logger.log("YCBTClient connectBle");
        // Read before the address check, so that reconnecting to the same device reuses the cache
        // stored for it.
        String cache = DevicePrefs.getCache();
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        if (!macAddress.equals(DevicePrefs.getMacAddress())) {
            // The stored cache belongs to the previous device, so an empty one is passed on;
            // connectWithCache then repeats the same check against the values just cleared.
            cache = ""; // reset device cache
            DevicePrefs.setMacAddress("");
            DevicePrefs.setCache("");
        }
        // Neither connect method stores the new address, so DevicePrefs keeps an empty address
        // after a switch.
        connectWithCache(macAddress, cache, callback);
    }

    public static void disconnect() {
        WatchClient.getInstance().disconnectBle();
    }

    public static int getConnectState() {
        return WatchClient.getInstance().connectState();
    }

    public static void registerDataListener(DeviceDataListener listener) {
        WatchClient.getInstance().registerDeviceToAppCallBack(listener);
    }

    public static void setPeerListener(RealDataListener callback) {
        WatchClient.getInstance().registerRealDataCallBack(callback);
    }

    public static void initialize(Context context, boolean debug, boolean autoDisconnect) {
        appContext = context;
        WatchClient.getInstance().initClient(context, debug, autoDisconnect);
        Logger.log("YCBTClient initClient");
    }

    public static void requestSdkVersion(DataResponseListener listener) {
        byte[] content = new byte[]{'G', 'C'};
        WatchClient.getInstance().sendCommand(0x0200, content, 2, listener);
    }

    public static void startScanBle(BaseView callback, int timeoutMillisecond) {
        Logger.log("YCBTClient startScanBle");
        WatchClient.getInstance().startScanBle(callback, timeoutMillisecond);
    }

    public static void stopScanBle() {
        Logger.log("YCBTClient stopScanBle");
        WatchClient.getInstance().stopScanBle();
    }

    public static boolean isDeviceReady() {
        boolean isReady = JlChip.getInstance().isLinkReady() && JlChip.getInstance().isDataReady();
        // With the JieLi-chip flag set, only isLinkReady() decides readiness; otherwise isLinkReady()
        // and isDataReady() must both be true.
        if (WatchClient.getInstance().jlChip) {
            isReady = JlChip.getInstance().isLinkReady();
        }
        return isReady;
    }

    public static boolean isBleConnected() {
        return GattLink.getInstance().isConnected();
    }

    public static BluetoothGatt getBluetoothGatt() {
        return WatchClient.getInstance().getGatt();
    }

    /**
     * The flag only selects one of two command values. The packet is sent as given, with a null
     * listener.
     */
    public static void sendRawPacket(byte[] packet, boolean expectedResp) {
        int command;
        if (expectedResp) {
            command = 0xCCCC;
        } else {
            command = 0xAAAA;
        }
        WatchClient.getInstance().sendCommand(command, packet, 2, null);
    }

    public static void sendEmptyCommand(int code, DataResponseListener listener) {
        byte[] content = new byte[0];
        // Has the same call shape as sendCommandWithCode; the only difference is the empty
        // payload.
        WatchClient.getInstance().sendTypedCommand(code, 3, content, 2, listener);
    }

    public static void sendCommandWithCode(int code, DataResponseListener listener) {
        // Differs from sendEmptyCommand only in its one-byte payload, 2.
        byte[] content = new byte[]{2};
        WatchClient.getInstance().sendTypedCommand(code, 3, content, 2, listener);
    }

    public static void sendReset(DataResponseListener listener) {
        byte[] content = new byte[]{0};
        // Uses the same code, 770, as restartBind, but with a different second and fourth argument
        // and a single zero byte.
        WatchClient.getInstance().sendTypedCommand(770, 11, content, 3, listener);
    }

    public static void restartBind(DataResponseListener dataListener, RealDataListener peerListener) {
        // The analyzer's buffered intervals and its AIData state are cleared before the command
        // goes out, so readings from the earlier session are not carried into the new one.
        HeartRateAnalyzer.getInstance().reset();

        byte[] data = new byte[]{(byte) 2};
        WatchClient.getInstance().sendTypedCommand(770, 10, data, 2, dataListener);
        // Registered after the command is sent, through the same call that setPeerListener uses.
        WatchClient.getInstance().registerRealDataCallBack(peerListener);
    }

    public static void sendIntervalSetting(int bloodO2UnsentInterval, int logAutomaticGenerationTime, int onceGpsGroupTime, int manualDetectionFrequency, DataResponseListener listener) {
        // the second value is written little-endian over four bytes
        byte[] content = new byte[]{
                (byte) bloodO2UnsentInterval,
                (byte) (logAutomaticGenerationTime & 0xFF),
                (byte) (logAutomaticGenerationTime >> 8 & 0xFF),
                (byte) (logAutomaticGenerationTime >> 16 & 0xFF),
                (byte) (logAutomaticGenerationTime >> 24 & 0xFF),
                (byte) onceGpsGroupTime,
                (byte) manualDetectionFrequency
        };
        // The payload is seven bytes. In each shifted term >> binds tighter than &, so each byte
        // is (value >> n) & 0xFF. For example, 0x01020304 becomes 04 03 02 01 at positions 1 to 4.
        WatchClient.getInstance().sendCommand(0x0102, content, 2, listener);
    }

    public static void sendMeasurement(int onOff, int measureType, DataResponseListener listener) {
        // Both values are cut to one byte.
        byte[] content = new byte[]{
                (byte) onOff,
                (byte) measureType
        };
        WatchClient.getInstance().sendCommand(0x032F, content, 2, listener);
    }

    public static void sendWearingHand(int hand, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) hand};
        // The cast keeps only the low eight bits, so a hand value of 300 would go out as 44.
        WatchClient.getInstance().sendCommand(0x108, data, 2, listener);
    }

    public static void sendHeartAlarm(int endHour, int endMin, int delayMin, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) endHour,
                (byte) endMin,
                (byte) delayMin
        };
        WatchClient.getInstance().sendCommand(0x10B, data, 2, listener);
    }

    public static void sendNotDisturb(int status, int startHour, int startMin, int endHour, int endMin, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) status,
                (byte) startHour,
                (byte) startMin,
                (byte) endHour,
                (byte) endMin
        };
        WatchClient.getInstance().sendCommand(0x10F, data, 2, listener);
    }

    public static void sendBloodOxygenAlarm(int lowValue, int highValue, DataResponseListener listener) {
        // three bytes, the last one left at zero
        byte[] data = new byte[3];
        // Java zero-fills new arrays, and that supplies the third byte; low comes before high.
        data[0] = (byte) lowValue;
        data[1] = (byte) highValue;
        WatchClient.getInstance().sendCommand(0x139, data, 2, listener);
    }

    public static void sendRaiseScreen(int status, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) status};
        WatchClient.getInstance().sendCommand(0x113, data, 2, listener);
    }

    public static void sendHeartMonitor(int status, int monitorTime, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) status,
                (byte) monitorTime
        };
        WatchClient.getInstance().sendCommand(0x010C, data, 2, listener);
    }

    public static void sendBloodAlarm(int flag, int lowPressure, int highPressure, int startTime, int endTime, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) flag,
                (byte) lowPressure,
                (byte) highPressure,
                (byte) startTime,
                (byte) endTime
        };
        // startTime and endTime are also cut to one byte, so 256 is sent as 0 and -1 as 0xFF.
        WatchClient.getInstance().sendCommand(0x0138, data, 2, listener);
    }

    public static void sendRespiratoryRateAlarm(int flag, int lowValue, int highValue, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) flag,
                (byte) lowValue,
                (byte) highValue
        };
        WatchClient.getInstance().sendCommand(0x013E, data, 2, listener);
    }

    public static void sendBloodOxygenMonitor(boolean isOpen, int monitorMinute, DataResponseListener listener) {
        // The flag becomes 1 or 0, and the minutes keep only their low byte.
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) monitorMinute};
        WatchClient.getInstance().sendCommand(0x0126, data, 2, listener);
    }

    public static void sendTemperatureAlarm(boolean isOpen, int highTemp, DataResponseListener listener) {
        // Same layout as sendBloodOxygenMonitor with a trailing zero byte, three bytes in all.
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) highTemp, (byte) 0};
        WatchClient.getInstance().sendCommand(0x011F, data, 2, listener);
    }

    public static void sendTemperatureMonitor(boolean isOpen, int lowTemp, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) lowTemp};
        // Uses the same two-byte layout as sendBloodOxygenMonitor: a 1-or-0 flag, then the low
        // byte of the value.
        WatchClient.getInstance().sendCommand(0x0120, data, 2, listener);
    }

    public static void sendHumidityMonitor(boolean isOpen, int interval, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) interval};
        // Uses the same two-byte layout again, with the interval cut to its low byte.
        WatchClient.getInstance().sendCommand(0x0128, data, 2, listener);
    }

    public static boolean containsKey(String key) {
        // These pass through to KeyValueStore; getStoredValue returns a plain Object that callers
        // must cast.
        return KeyValueStore.contains(key);
    }

    public static Object getStoredValue(String key) {
        return KeyValueStore.get(key);
    }

    public static String getMacAddress() {
        // Can be empty after connect or connectWithCache has cleared it for a different address.
        return DevicePrefs.getMacAddress();
    }

    public static int getDeviceId() {
        return DevicePrefs.getDeviceId();
    }

    public static int getMtuSize() {
        // Read straight from the static GattLink.mtu field, not from the Gatt returned by
        // getBluetoothGatt.
        return GattLink.mtu;
    }
}
