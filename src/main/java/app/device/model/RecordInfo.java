package app.device.model;

/**
 * A RecordInfo event payload of a voice device.
 */
public class RecordInfo {
}
