/*
 * Adapts a command listener to a ResultCallback. Each response is checked and turned into a typed
 * result by an optional ResultHandler, then passed on as a success or a failure. Every failure is
 * logged under the given tag first, and both the handler and the listener may be null.
 */
package app.device.manager;

import android.bluetooth.BluetoothDevice;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseError;
import errors.BleCommands;
import errors.BleErrors;
import listener.CommandListener;
import result.ResultCallback;
import result.ResultHandler;
import logging.Logger;

/**
 * 设备命令回调接口基类（简化代理层，仅记录日志并封装结果）
 *
 */
public class RcspCommandCallback<T, C extends BaseCommand> implements CommandListener<C> {
    public final String tag;
    public final ResultCallback<T> listener;
    public final ResultHandler<T, C> resultHandler;

    public RcspCommandCallback(String tag, ResultCallback<T> listener, ResultHandler<T, C> resultHandler) {
        this.tag = tag;
        this.listener = listener;
        this.resultHandler = resultHandler;
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        Logger.error("RcspCommandCallback", String.format("|[%s]| : Device[%s] has an error: %s", tag, device, error));
        if (listener != null) listener.onFailure(error);
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, C cmd) {
        // A null response skips both the status test and the check test and is always reported as
        // success, carrying whatever the handler builds from a null command.
        if (cmd == null) {
            T result = resultHandler != null ? resultHandler.handleResult(device, null) : null;
            if (listener != null) listener.onSuccess(result);
            return;
        }
        int checkCode = resultHandler == null ? 0 : resultHandler.hasResult(device, cmd);
        BaseError error;
        // Status is tested before the handler's check code. Status 2 with check code 5 yields
        // ERR_COMMAND_STATUS carrying 2, while status 0 with check code 5 yields ERR_RESULT_CHECK
        // carrying 5.
        if (cmd.getStatus() != 0 || checkCode != 0) {
            if (cmd.getStatus() != 0) {
                error = BleCommands.createError(cmd.getOpCode(), BleErrors.ERR_COMMAND_STATUS, cmd.getStatus(), null);
            } else {
                error = BleCommands.createError(cmd.getOpCode(), BleErrors.ERR_RESULT_CHECK, checkCode, null);
            }
            onError(device, error);
            return;
        }
        // With a handler, a null result is turned into error ERR_NO_RESULT. Without a handler,
        // onSuccess receives null.
        T result = resultHandler != null ? resultHandler.handleResult(device, cmd) : null;
        if (resultHandler != null && result == null) {
            BaseError errorObject = new BaseError(BleErrors.ERR_NO_RESULT, BleErrors.getErrorDesc(BleErrors.ERR_NO_RESULT));
            // The opcode is set so that the failure can be tied to the command that produced it.
            errorObject.setOpCode(cmd.getOpCode());
            onError(device, errorObject);
            return;
        }
        if (listener != null) listener.onSuccess(result);
    }
}
