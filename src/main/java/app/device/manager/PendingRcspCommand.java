package app.device.manager;

/**
 * A pending task of an RCSP operation; nothing in the app sets one, so stop() has nothing to cancel.
 */
public class PendingRcspCommand {
    public void stop() {
    }
}
