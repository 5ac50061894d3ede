package app.device.status;

/**
 * A OptionInfo status of a voice device.
 */
public class OptionInfo {
}
