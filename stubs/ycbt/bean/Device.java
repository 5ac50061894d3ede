// Stand-in for the YCBT watch SDK (not served): a watch found by a scan.
package bean;

public class Device {
    private String name;
    private String mac;
    private int rssi;

    public Device(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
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
}
