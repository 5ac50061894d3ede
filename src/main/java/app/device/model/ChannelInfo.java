package app.device.model;

/**
 * A ChannelInfo event payload of a voice device.
 */
public class ChannelInfo {
}
