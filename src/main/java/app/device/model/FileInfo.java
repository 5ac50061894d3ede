package app.device.model;

/**
 * A FileInfo event payload of a voice device.
 */
public class FileInfo {
}
