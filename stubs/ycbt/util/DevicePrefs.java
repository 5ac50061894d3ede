// Stand-in for the YCBT watch SDK (not served): the SDK's store of the last connected watch.
package util;

public class DevicePrefs {
    private static volatile String macAddress = "";
    private static volatile String cache = "";
    private static volatile int deviceId;

    public static String getMacAddress() {
        return macAddress;
    }

    public static void setMacAddress(String mac) {
        macAddress = mac == null ? "" : mac;
    }

    public static String getCache() {
        return cache;
    }

    public static void setCache(String value) {
        cache = value == null ? "" : value;
    }

    public static int getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(int id) {
        deviceId = id;
    }
}
