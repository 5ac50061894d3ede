package app.device.model;

/**
 * A DeviceResponse event payload of a voice device.
 */
public class DeviceResponse {
}
