/*
 * Base class for operations on a non-null RcspConnection that tracks a running flag and turns
 * lifecycle steps into RcspCallback events. begin sets the flag and fires onBegin, while abort,
 * reportError (also reached through failWithCode) and finish clear it and fire onCancel, onError
 * or onFinish. Each event is skipped when no callback is set, and start and sendOpCode are left to
 * subclasses.
 */
package app.bluetooth.rcsp;

import android.bluetooth.BluetoothDevice;

import errors.BleCommands;
import errors.BleErrors;
import connection.RcspConnection;
import logging.Logger;
import rcsp.protocol.BaseError;

public abstract class BaseRcspOperation implements RcspOperation {

    /**
     * Volatile so that a change made by begin, abort, reportError or finish on one thread is seen
     * by isRunning on another.
     */
    private volatile boolean running;

    public final String tag = getClass().getSimpleName();

    public final RcspConnection connection;

    public RcspCallback callback;

    /**
     * Equals 1000 * 20 = 20000; it is static and assignable, so a change applies to every subclass
     * at once.
     */
    public static int DEFAULT_TIMEOUT = 1000 * 20;

    public BaseRcspOperation(RcspConnection connection) throws RuntimeException {
        // Rejecting null here lets getDevice and subclasses use connection without further checks.
        if (connection != null) {
            this.connection = connection;
        } else {
            throw new RuntimeException("RcspOpImpl can not be null.");
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setCallback(RcspCallback callback) {
        this.callback = callback;
    }

    /**
     * Only returns the error; this method itself neither logs it nor notifies the callback.
     */
    public BaseError resultCheckError(int command, int op) {
        return BleCommands.createError(command, BleErrors.ERR_RESULT_CHECK, op, null);
    }

    /**
     * Differs from resultCheckError only in the error code passed to BleCommands.createError.
     */
    public BaseError statusError(int command, int op) {
        return BleCommands.createError(command, BleErrors.ERR_COMMAND_STATUS, op, null);
    }

    public void begin() {
        running = true;
        if (callback != null) {
            callback.onBegin();
        }
    }

    public void abort(int code) {
        running = false;
        if (callback != null) {
            callback.onCancel(code);
        }
    }

    /**
     * Looks up the text for the code with BleErrors.getErrorDesc and reports both through
     * reportError.
     */
    public void failWithCode(int code) {
        reportError(code, BleErrors.getErrorDesc(code));
    }

    public void reportError(int code, String message) {
        // The flag is cleared and the error logged even when no callback is set.
        running = false;
        Logger.error(tag, "callbackError : code = " + code + ", " + message);
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    public void finish() {
        running = false;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Unlike the other events, this neither checks nor changes running, so it still fires after
     * finish or abort.
     */
    public void progress(int value) {
        if (callback != null) {
            callback.onProgress(value);
        }
    }

    public BluetoothDevice getDevice() {
        return connection.getConnectedDevice();
    }
}
