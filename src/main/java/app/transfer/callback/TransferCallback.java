/*
 * Reports a transfer's status codes, errors, channel data and float progress.
 */
package app.transfer.callback;

import rcsp.protocol.BaseError;

public interface TransferCallback {

    void onStatus(int status);

    void onError(BaseError error);

    void onData(int channel, byte[] data);

    void onProgress(float progress);
}
