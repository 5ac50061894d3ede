package app.device.model;

/**
 * A RecordingInfo event payload of a voice device.
 */
public class RecordingInfo {
}
