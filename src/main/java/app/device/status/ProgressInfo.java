package app.device.status;

/**
 * A ProgressInfo status of a voice device.
 */
public class ProgressInfo {
}
