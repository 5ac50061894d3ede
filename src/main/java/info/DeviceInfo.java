package info;

/**
 * Information a watch reports about itself.
 */
public class DeviceInfo {
}
