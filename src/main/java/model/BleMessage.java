package model;

/**
 * A state or error message of the BLE OTA layer.
 */
public class BleMessage {
}
