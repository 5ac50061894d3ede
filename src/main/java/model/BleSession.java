package model;

/**
 * A BLE session with a device.
 */
public class BleSession {
}
