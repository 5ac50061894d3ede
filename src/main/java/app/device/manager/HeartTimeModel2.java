package app.device.manager;

/**
 * A pending task of an RCSP operation; stop() cancels it.
 */
public class HeartTimeModel2 {
    private volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
