/*
 * Command callback that reports plain success as true. Its handler never fails the check and
 * always returns true, so only a nonzero command status, or an error from the link, ends in
 * onFailure.
 */
package app.device.manager;

import android.bluetooth.BluetoothDevice;

import rcsp.protocol.BaseCommand;
import result.ResultCallback;
import result.ResultHandler;

public class BooleanCommandCallback extends RcspCommandCallback<Boolean, BaseCommand> {

    public BooleanCommandCallback(String tag, ResultCallback<Boolean> callback) {
        super(tag, callback, new ResultHandler<>() {
            @Override
            public int hasResult(BluetoothDevice device, BaseCommand command) {
                return 0;
            }

            @Override
            public Boolean handleResult(BluetoothDevice device, BaseCommand command) {
                return true;
            }
        });
    }
}
