package result;

import android.bluetooth.BluetoothDevice;

/**
 * Checks a command's answer (0 = usable) and turns it into a result.
 */
public interface ResultHandler<T, C> {
    int hasResult(BluetoothDevice device, C command);

    T handleResult(BluetoothDevice device, C command);
}
