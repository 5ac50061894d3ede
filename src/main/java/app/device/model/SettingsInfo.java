package app.device.model;

/**
 * A SettingsInfo event payload of a voice device.
 */
public class SettingsInfo {
}
