package app.device.model;

/**
 * A StatusInfo event payload of a voice device.
 */
public class StatusInfo {
}
