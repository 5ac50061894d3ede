package device;

/**
 * Callbacks of BLE devices.
 */
public class BleDeviceCallbacks {
    /**
     * The remote side of a connected device.
     */
    public interface BleRemoteDevice {
    }
}
