package app.device.model;

/**
 * A CommandInfo event payload of a voice device.
 */
public class CommandInfo {
}
