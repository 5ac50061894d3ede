package app.device.model;

/**
 * A DetailInfo event payload of a voice device.
 */
public class DetailInfo {
}
