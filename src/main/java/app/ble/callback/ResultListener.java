/*
 * Result contract that yields a BleSession on success or a BleMessage describing the failure.
 */
package app.ble.callback;

import model.BleMessage;
import model.BleSession;

public interface ResultListener {
    void onResult(BleSession session);

    void onFailure(BleMessage error);
}
