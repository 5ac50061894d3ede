/*
 * Listener for an operation's start, stop and reset, its progress with speed, text messages
 * flagged as errors, and its state updates.
 */
package app.ble.callback;

import model.BleMessage;

public interface StateListener {
    void onStart();

    void onStop();

    void onReset();

    void onProgressUpdate(int progress, float speed);

    void onMessage(String message,boolean error);

    void onStateUpdate(BleMessage state);
}
