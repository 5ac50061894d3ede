/*
 * Base for watch file operations that send commands to the connected device over an RcspConnection
 * and report back through OperationCallback. Each request builds a command with CommandBuilder and
 * wraps the caller's callback in a ResponseCallback. That wrapper checks the command status, then
 * a ResultHandler's hasResult, and only when both are zero calls handleResult and onSuccess. The
 * constructor registers a connection-state listener that clears the running and paused flags and
 * stops any pending command once the state is not 1; destroy unregisters it. The static
 * queryExtFlashFor uses RcspCommandCallback instead of ResponseCallback.
 */
package rcsp.operation;

import android.bluetooth.BluetoothDevice;

import api.IRcspOperation;
import api.IWatchManager;
import api.OperationCallback;

import com.jieli.jl_fatfs.model.FatFile;

import app.device.manager.DeviceInfoManager;
import app.device.manager.PendingRcspCommand;
import app.device.manager.RcspCommandCallback;
import app.device.manager.WatchCallbackManager;

import command.ExtFlashIOCmd;
import command.QueryExtFlashMsgCmd;

import connection.RcspConnection;

import errors.BleCommands;
import errors.BleErrors;

import listener.CommandListener;
import listener.ConnectionStateListener;

import model.ExtFlashMsgResponse;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseError;

import result.ResultCallback;
import result.ResultHandler;

import util.CommandBuilder;
import logging.Logger;

public abstract class RcspOperation implements IRcspOperation {

    /**
     * Taken from the runtime class, so each concrete subclass gets its own simple name.
     */
    public String tag = getClass().getSimpleName();
    /**
     * Volatile, so a write on one thread is seen by reads on others; besides setRunning,
     * writeOtaFlag and the connection listener also write it.
     */
    public volatile boolean running;
    public final RcspConnection connection;
    public final WatchCallbackManager watchManager;
    public final DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
    public boolean paused = false;
    private PendingRcspCommand pendingCommand;

    public RcspOperation(RcspConnection op, WatchCallbackManager watchManager) {
        this.connection = op;
        this.watchManager = watchManager;
        // connectionCallback is an instance field initializer, so it is already assigned when this
        // constructor body runs.
        op.registerStateListener(this.connectionCallback);
    }

    private void cancelPending() {
        // Reads the field once so the null check and the stop call see the same object.
        PendingRcspCommand pending = this.pendingCommand;
        if (pending != null) {
            pending.stop();
        }
    }

    public static void queryExtFlashFor(RcspConnection rcspOp, ResultCallback<ExtFlashMsgResponse> callback) {
        // With no connection nothing is sent and the callback is never called.
        if (rcspOp == null) {
            return;
        }
        rcspOp.sendCommand(rcspOp.getTargetDevice(), CommandBuilder.buildQueryExtFlashMsgCmd(), new RcspCommandCallback<>("queryExtFlashMsgForDevice", callback, new ResultHandler<ExtFlashMsgResponse, QueryExtFlashMsgCmd>() {
            @Override
            public ExtFlashMsgResponse handleResult(BluetoothDevice device, QueryExtFlashMsgCmd command) {
                // A missing command or a nonzero status yields a null response rather than an
                // error.
                if (command != null && command.getStatus() == 0) {
                    return command.getResponse();
                }
                return null;
            }

            @Override
            public int hasResult(BluetoothDevice device, QueryExtFlashMsgCmd command) {
                // Reports 0 for every command, leaving the status check to handleResult.
                return 0;
            }
        }));
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public void destroy() {
        // Undoes the constructor's registration; the running and paused flags are left as they
        // are.
        this.connection.unregisterStateListener(this.connectionCallback);
        cancelPending();
    }

    public void createFile(String fileName, int operate, OperationCallback<Boolean> callback) {
        // BooleanResultHandler makes the callback receive Boolean.TRUE only when both the command
        // status and the response result are 0; for any other non-null reply onFailed is called.
        this.connection.sendCommand(getDevice(), CommandBuilder.buildCreateFileCmd(fileName, operate), new ResponseCallback<>("createFileStart", callback, new BooleanResultHandler()));
    }

    public void deleteFile(String fileName, OperationCallback<Boolean> callback) {
        this.connection.sendCommand(getDevice(), CommandBuilder.buildDeleteFileCmd(fileName), new ResponseCallback<>("deleteFileStart", callback, new BooleanResultHandler()));
    }

    public BluetoothDevice getDevice() {
        return this.connection.getConnectedDevice();
    }

    @Override
    public IWatchManager getWatchManager() {
        return this.watchManager;
    }

    @Override
    public void jumpToUpdateResource(boolean isFatFs, OperationCallback<Boolean> callback) {
        this.connection.sendCommand(this.connection.getConnectedDevice(), CommandBuilder.buildJumpToUpdateResourceCmd(isFatFs), new ResponseCallback<>("jumpToUpdateResource", callback, new BooleanResultHandler()));
    }

    /**
     * Returns the ExtFlashMsgResponse profile that DeviceInfoManager stores for the device; no
     * command is sent.
     */
    public ExtFlashMsgResponse getCommandFor(BluetoothDevice device) {
        return this.deviceInfoManager.getProfile(device);
    }

    @Override
    public RcspConnection getRcspOp() {
        return this.connection;
    }

    public boolean isRunning() {
        return this.running;
    }

    public <T> void reportError(OperationCallback<T> callback, int errorCode) {
        // A null callback drops the error silently; otherwise the new error's code field is 0 and
        // its subcode carries errorCode with its BleErrors description.
        if (callback != null) {
            callback.onFailed(new BaseError(errorCode, BleErrors.getErrorDesc(errorCode)));
        }
    }

    public void queryExtFlash(ResultCallback<ExtFlashMsgResponse> callback) {
        queryExtFlashFor(this.connection, callback);
    }

    /**
     * The file entry the watch sent, or null when it sent none.
     */
    public FatFile parseFatFile(byte[] data) {
        return data == null ? null : new FatFile(data);
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void writeOtaFlag(boolean isEnter, OperationCallback<Boolean> callback) {
        RcspConnection rcspOp = this.connection;
        rcspOp.sendCommand(rcspOp.getConnectedDevice(), CommandBuilder.buildWriteResourceOtaFlagCmd(isEnter), new ResponseCallback<>("writeResourceOTAFlag", callback, new BaseResultHandler<Boolean>() {
            @Override
            public Boolean handleResult(BluetoothDevice device, ExtFlashIOCmd command) {
                // Runs only after the status and result checks pass: entering (isEnter true)
                // clears running, and leaving sets it.
                setRunning(!isEnter);
                return Boolean.TRUE;
            }
        }));
    }

    /**
     * hasResult returns the first nonzero check: 1 for a null command or a null response, the
     * command status if that is nonzero, else the response result. For example, status 0 with
     * response result 3 returns 3, which ResponseCallback treats as a failure.
     */
    public abstract static class BaseResultHandler<T> implements ResultHandler<T, ExtFlashIOCmd> {
        @Override
        public int hasResult(BluetoothDevice device, ExtFlashIOCmd command) {
            if (command == null) {
                return 1;
            }
            if (command.getStatus() != 0) {
                return command.getStatus();
            }
            if (command.getResponse() == null) {
                return 1;
            }
            return command.getResponse().getResult();
        }
    }

    public static class BooleanResultHandler extends BaseResultHandler<Boolean> {
        /**
         * Private, so only code inside RcspOperation can create one.
         */
        private BooleanResultHandler() {
        }

        @Override
        public Boolean handleResult(BluetoothDevice device, ExtFlashIOCmd command) {
            return Boolean.TRUE;
        }
    }

    private final ConnectionStateListener connectionCallback = new ConnectionStateListener() {
        @Override
        public void onStateChanged(BluetoothDevice device, int state) {
            // 连接断开时复位状态并取消挂起的任务
            if (state != 1) {
                running = false;
                paused = false;
                RcspOperation.this.cancelPending();
            }
        }
    };

    /**
     * Adapts a CommandListener reply to an OperationCallback, using the ResultHandler both to
     * check and to convert the reply; handler and callback may each be null.
     */
    public static class ResponseCallback<T, C extends BaseCommand> implements CommandListener<C> {
        public final ResultHandler<T, C> handler;
        public final OperationCallback<T> callback;
        public final String tag;

        public ResponseCallback(String tag, OperationCallback<T> callback, ResultHandler<T, C> handler) {
            this.tag = tag;
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onError(BluetoothDevice device, BaseError error) {
            Logger.error("HandleRcspCallback", String.format("-%s- have an exception : %s", this.tag, error));
            OperationCallback<T> callback = this.callback;
            if (callback != null) {
                // Only the subcode and message are forwarded; the new error's code is 0 and its
                // opcode is unset.
                callback.onFailed(new BaseError(error.getSubCode(), error.getMessage()));
            }
        }

        @Override
        public void onCommandResponse(BluetoothDevice device, C cmd) {
            if (cmd == null) {
                // A null reply ends here with neither callback method called.
                return;
            }
            // Without a handler the result check counts as passed and onSuccess receives null.
            int resultStatus = this.handler == null ? 0 : this.handler.hasResult(device, cmd);
            if (cmd.getStatus() == 0 && resultStatus == 0) {
                Object result = null;
                ResultHandler<T, C> handler = this.handler;
                if (handler != null) {
                    result = handler.handleResult(device, cmd);
                }
                OperationCallback<T> callback = this.callback;
                if (callback != null) {
                    // Unchecked cast; the value is whatever handleResult returned, or null when
                    // there is no handler.
                    callback.onSuccess((T) result);
                }
            } else if (cmd.getStatus() != 0) {
                // Command status is checked before the handler result. ERR_COMMAND_STATUS goes with a
                // nonzero command status and ERR_RESULT_CHECK with a nonzero handler result, each
                // passing along the failing value.
                onError(device, BleCommands.createError(cmd.getOpCode(), BleErrors.ERR_COMMAND_STATUS, cmd.getStatus(), null));
            } else {
                onError(device, BleCommands.createError(cmd.getOpCode(), BleErrors.ERR_RESULT_CHECK, resultStatus, null));
            }
        }
    }
}
