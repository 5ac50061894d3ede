/*
 * Generic result contract: onSuccess carries a typed value, and onFailure carries a BleMessage
 * describing the error.
 */
package app.ble.callback;

import model.BleMessage;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(BleMessage error);
}
