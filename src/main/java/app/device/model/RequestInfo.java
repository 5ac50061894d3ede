package app.device.model;

/**
 * A RequestInfo event payload of a voice device.
 */
public class RequestInfo {
}
