package app.device.model;

/**
 * A FileData event payload of a voice device.
 */
public class FileData {
}
