/*
 * Delivers Bluetooth device events to every registered BluetoothEventCallback on the main thread.
 * Each public dispatch method captures its arguments in a lambda and passes it to the inherited
 * dispatchOnMain. That call runs the lambda at once on the main thread, or posts it there from
 * other threads. The lambda then calls a static helper, which invokes one listener hook. Listeners
 * are reached in the order they registered.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import app.bluetooth.listener.BluetoothEventCallback;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseError;

public class BluetoothCallbackDispatcher extends CallbackRegistry<BluetoothEventCallback> {

    /**
     * This may be called from any thread; off the main thread the device reference is held until
     * the posted task runs, so listeners receive the event after this method has already returned.
     */
    public void dispatchConnected(BluetoothDevice device) {
        dispatchOnMain(callback -> notifyConnected(device, callback));
    }

    private static void notifyConnected(BluetoothDevice device, BluetoothEventCallback callback) {
        callback.onConnected(device);
    }

    public void dispatchDisconnected(BluetoothDevice device) {
        dispatchOnMain(callback -> notifyDisconnected(device, callback));
    }

    private static void notifyDisconnected(BluetoothDevice device, BluetoothEventCallback callback) {
        callback.onDisconnected(device);
    }

    /**
     * The boolean goes to onFlag unchanged; nothing here reads the parameter, so the name
     * connected has no effect on delivery.
     */
    public void dispatchFlag(BluetoothDevice device, boolean connected) {
        dispatchOnMain(callback -> notifyBoolean(device, connected, callback));
    }

    public void dispatchFileInfo(BluetoothDevice device, BaseCommand command) {
        dispatchOnMain(callback -> notifyFileInfoOne(device, command, callback));
    }

    /**
     * Both file methods take the same argument types, so the hook is chosen only by which method
     * the caller uses: here notifyFileInfo calls onFileData, while dispatchFileInfo goes through
     * notifyFileInfoOne to onFileInfo.
     */
    public void dispatchFileData(BluetoothDevice device, BaseCommand command) {
        dispatchOnMain(callback -> notifyFileInfo(device, command, callback));
    }

    public void dispatchResult(BluetoothDevice device, BaseError error) {
        dispatchOnMain(callback -> notifyResult(device, error, callback));
    }

    /**
     * The array is captured by reference and not copied, so every listener receives the same
     * array, and a change made by a listener or by the caller before a posted task runs is seen by
     * later listeners.
     */
    public void dispatchBytes(BluetoothDevice device, byte[] data) {
        dispatchOnMain(callback -> notifyBytes(device, data, callback));
    }

    public void dispatchInt(BluetoothDevice device, int param) {
        dispatchOnMain(callback -> notifyInt(device, param, callback));
    }

    private static void notifyBoolean(BluetoothDevice device, boolean connected, BluetoothEventCallback callback) {
        callback.onFlag(device, connected);
    }

    private static void notifyInt(BluetoothDevice device, int param, BluetoothEventCallback callback) {
        callback.onIntReceived(device, param);
    }

    private static void notifyBytes(BluetoothDevice device, byte[] data, BluetoothEventCallback callback) {
        callback.onBytesReceived(device, data);
    }

    private static void notifyFileInfo(BluetoothDevice device, BaseCommand command, BluetoothEventCallback callback) {
        callback.onFileData(device, command);
    }

    private static void notifyFileInfoOne(BluetoothDevice device, BaseCommand command, BluetoothEventCallback callback) {
        callback.onFileInfo(device, command);
    }

    private static void notifyResult(BluetoothDevice device, BaseError error, BluetoothEventCallback callback) {
        callback.onResult(device, error);
    }
}
