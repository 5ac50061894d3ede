package app.device.model;

/**
 * A ItemInfo event payload of a voice device.
 */
public class ItemInfo {
}
