/*
 * Receives an operation's events: begin, a progress value, a cancel code, an error code with its
 * message, and finish.
 */
package app.bluetooth.rcsp;

public interface RcspCallback {
    void onBegin();

    void onProgress(int progress);

    void onCancel(int code);

    void onError(int code, String message);

    void onFinish();
}
