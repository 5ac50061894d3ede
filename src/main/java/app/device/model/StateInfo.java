package app.device.model;

/**
 * A StateInfo event payload of a voice device.
 */
public class StateInfo {
}
