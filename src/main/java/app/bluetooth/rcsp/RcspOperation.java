/*
 * Operation contract: start it, poll whether it runs, attach a callback and send a single-byte op
 * code.
 */
package app.bluetooth.rcsp;

public interface RcspOperation {
    void start();

    boolean isRunning();

    void setCallback(RcspCallback callback);

    void sendOpCode(byte opCode);
}
