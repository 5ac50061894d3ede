package app.device.model;

/**
 * A FileEntry event payload of a voice device.
 */
public class FileEntry {
}
