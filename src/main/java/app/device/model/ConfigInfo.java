package app.device.model;

/**
 * A ConfigInfo event payload of a voice device.
 */
public class ConfigInfo {
}
