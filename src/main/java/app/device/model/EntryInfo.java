package app.device.model;

/**
 * A EntryInfo event payload of a voice device.
 */
public class EntryInfo {
}
