package app.device.status;

/**
 * A ModeInfo status of a voice device.
 */
public class ModeInfo {
}
