package app.sdk;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.text.TextUtils;

import com.yucheng.ycbtsdk.core.c;
import com.yucheng.ycbtsdk.jl.g_2;

import callback.BaseDialog;
import callback.BaseView;
import callback.DataResponseListener;
import callback.DeviceDataListener;
import callback.PeerListener;

import util.DevicePrefs;
import util.KeyValueStore;
import util.LogUtil;

import java.util.TimeZone;

public class YcbtClientApi {

    /**
     * Computed once at class load, so a later timezone or daylight-saving change is not reflected.
     */
    public static final int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    private static Context appContext;
    public static boolean clientReady = true;

    public static void setBleCallback(BaseDialog callback) {
        c.k().R(callback);
    }

    public static void registerBleCallback(BaseDialog callback) {
        c.k().H(callback);
    }

    public static void closeClient() {
        c.k().K();
    }

    public static void connectWithCache(String macAddress, String cache, BaseDialog callback) {
        LogUtil.log("YCBTClient connectBle");
        // An empty or null address returns before any stored preference is touched.
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        // A different address wipes the stored address and cache, but the cache argument is still
        // passed on unchanged.
        if (!macAddress.equals(DevicePrefs.getMacAddress())) {
            DevicePrefs.setMacAddress("");
            DevicePrefs.setCache("");
        }
        c.k().e(macAddress, cache, callback);
    }

    public static void connect(String macAddress, BaseDialog callback) {
        LogUtil.log("YCBTClient connectBle");
        // The stored cache belongs to the stored address, so it is blanked below when the address
        // differs.
        String cache = DevicePrefs.getCache();
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        if (!macAddress.equals(DevicePrefs.getMacAddress())) {
            cache = ""; // reset device cache
            DevicePrefs.setMacAddress("");
            DevicePrefs.setCache("");
        }
        connectWithCache(macAddress, cache, callback);
    }

    public static void disconnect() {
        c.k().h();
    }

    public static int getConnectState() {
        return c.k().f();
    }

    public static void registerDataListener(DeviceDataListener listener) {
        c.k().J(listener);
    }

    public static void setPeerListener(PeerListener callback) {
        c.k().I(callback);
    }

    public static void initialize(Context context, boolean debug, boolean autoDisconnect) {
        appContext = context;
        c.k().m(context, debug, autoDisconnect);
        LogUtil.log("YCBTClient initClient");
    }

    public static void requestSdkVersion(DataResponseListener listener) {
        byte[] content = new byte[]{'G', 'C'};
        c.k().N(0x0200, content, 2, listener);
    }

    public static void startScanBle(BaseView callback, int timeoutMillisecond) {
        // Scanning is skipped while connected, and in that case the callback is not handed on.
        if (isBleConnected()) {
            return; // already connect
        }
        LogUtil.log("YCBTClient startScanBle");
        c.k().O(callback, timeoutMillisecond);
    }

    public static void stopScanBle() {
        LogUtil.log("YCBTClient stopScanBle");
        c.k().Q();
    }

    public static boolean isDeviceReady() {
        boolean isReady = g_2.S().U() && g_2.S().V();
        // With flag s set, only U() decides readiness; otherwise U() and V() must both be true.
        if (c.k().s) {
            isReady = g_2.S().U();
        }
        return isReady;
    }

    public static boolean isBleConnected() {
        return com.yucheng.ycbtsdk.gatt.a_2.m().n();
    }

    public static BluetoothGatt getBluetoothGatt() {
        return c.k().j();
    }

    public static void sendRawPacket(byte[] packet, boolean expectedResp) {
        int command;
        if (expectedResp) {
            // Only the command code reflects expectedResp; no listener is passed in either case.
            command = 0xCCCC;
        } else {
            command = 0xAAAA;
        }
        c.k().N(command, packet, 2, null);
    }

    public static void sendEmptyCommand(int code, DataResponseListener listener) {
        byte[] content = new byte[0];
        // Zero-length payload. sendCommandWithCode differs only by sending the single byte 2.
        c.k().M(code, 3, content, 2, listener);
    }

    public static void sendCommandWithCode(int code, DataResponseListener listener) {
        byte[] content = new byte[]{2};
        c.k().M(code, 3, content, 2, listener);
    }

    public static void sendReset(DataResponseListener listener) {
        byte[] content = new byte[]{0};
        // Code 770 with 11 and byte 0; restartBind uses the same code with 10 and byte 2.
        c.k().M(770, 11, content, 3, listener);
    }

    public static void restartBind(DataResponseListener dataListener, PeerListener peerListener) {
        // Heart analysis state is cleared first, so intervals gathered before the rebind are
        // dropped.
        HeartRateAnalyzer.getInstance().reset();

        byte[] data = new byte[]{(byte) 2};
        c.k().M(770, 10, data, 2, dataListener);
        // Uses the same call as setPeerListener, made after the request is issued.
        c.k().I(peerListener);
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
        // Seven bytes in all. A second value of 600 goes out as 58 02 00 00. The single-byte
        // fields keep only their low byte, so 300 sends 44.
        c.k().N(0x0102, content, 2, listener);
    }

    public static void sendCommand815(int phoneSystem, int phoneSdkVersion, DataResponseListener listener) {
        // The suffix 815 is command code 0x032F in decimal. Both values are cut to one byte.
        byte[] content = new byte[]{
                (byte) phoneSystem,
                (byte) phoneSdkVersion
        };
        c.k().N(0x032F, content, 2, listener);
    }

    public static void sendSingleByteSetting(int setMainMenuIsCloudDefine, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) setMainMenuIsCloudDefine};
        c.k().N(0x108, data, 2, listener);
    }

    public static void sendTripleSetting(int minute, int second, int goalUnit, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) minute,
                (byte) second,
                (byte) goalUnit
        };
        c.k().N(0x10B, data, 2, listener);
    }

    public static void sendQuintSetting(int reminderType, int status, int lowBloodOxygenSaturationNotificationThreshold, int bloodO2ReminderReconnectionInterval, int sampleInterval, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) reminderType,
                (byte) status,
                (byte) lowBloodOxygenSaturationNotificationThreshold,
                (byte) bloodO2ReminderReconnectionInterval,
                (byte) sampleInterval
        };
        c.k().N(0x10F, data, 2, listener);
    }

    public static void sendPairSetting(int state, int method, DataResponseListener listener) {
        // three bytes, the last one left at zero
        byte[] data = new byte[3];
        data[0] = (byte) state;
        data[1] = (byte) method;
        c.k().N(0x139, data, 2, listener);
    }

    /**
     * 275 is 0x113 in decimal, and the same holds for the numeric suffixes below.
     */
    public static void sendStatusByte275(int status, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) status};
        c.k().N(0x113, data, 2, listener);
    }

    public static void sendPairSetting268(int sittingStatus, int sittingTime, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) sittingStatus,
                (byte) sittingTime
        };
        c.k().N(0x010C, data, 2, listener);
    }

    public static void sendQuintSetting312(int isChecked, int minHour, int minMin, int maxHour, int maxMin, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) isChecked,
                (byte) minHour,
                (byte) minMin,
                (byte) maxHour,
                (byte) maxMin
        };
        c.k().N(0x0138, data, 2, listener);
    }

    public static void sendTripleSetting318(int isOpen, int push, int alarm, DataResponseListener listener) {
        byte[] data = new byte[]{
                (byte) isOpen,
                (byte) push,
                (byte) alarm
        };
        c.k().N(0x013E, data, 2, listener);
    }

    public static void sendBoolValueSetting(boolean isOpen, int passwordCheckValue, DataResponseListener listener) {
        // The flag becomes 1 or 0, and the check value keeps only its low byte.
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) passwordCheckValue};
        c.k().N(0x0126, data, 2, listener);
    }

    public static void sendBoolValueSetting287(boolean isOpen, int passwordCheckValue, DataResponseListener listener) {
        // Same layout as sendBoolValueSetting with a trailing zero byte, three bytes in all.
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) passwordCheckValue, (byte) 0};
        c.k().N(0x011F, data, 2, listener);
    }

    public static void sendBoolValueSetting288(boolean isOpen, int passwordCheckValue, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) passwordCheckValue};
        c.k().N(0x0120, data, 2, listener);
    }

    public static void sendBoolValueSetting296(boolean isOpen, int passwordCheckValue, DataResponseListener listener) {
        byte[] data = new byte[]{(byte) (isOpen ? 1 : 0), (byte) passwordCheckValue};
        c.k().N(0x0128, data, 2, listener);
    }

    public static boolean containsKey(String key) {
        return KeyValueStore.contains(key);
    }

    public static Object getStoredValue(String key) {
        return KeyValueStore.get(key);
    }

    public static String getMacAddress() {
        return DevicePrefs.getMacAddress();
    }

    public static int getDeviceId() {
        return DevicePrefs.getDeviceId();
    }

    public static int getMtuSize() {
        // Read from the field on every call and not cached here.
        return com.yucheng.ycbtsdk.gatt.a_2.L;
    }
}
