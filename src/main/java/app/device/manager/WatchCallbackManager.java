/*
 * Fans every WatchListener event out to the registered listeners on the main thread. The manager
 * is itself a WatchListener, so one registration upstream reaches all subscribers. Each override
 * wraps its arguments in a CallbackAction lambda that calls the matching static notify helper.
 * dispatch wraps that action in a DispatchTask, which invokes it once per listener. Calls made on
 * the main thread are delivered at once, and calls from other threads are posted to a main-looper
 * Handler.
 */
package app.device.manager;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import api.IWatchManager;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BaseError;
import info.DeviceInfo;
import model.ExtFlashMsgResponse;
import logging.Logger;
import watch.WatchListener;

import java.util.ArrayList;

//消息回调接口管理类
public class WatchCallbackManager extends WatchListener implements IWatchManager {
    /**
     * DispatchTask iterates over a copy, so listeners added or removed from inside a callback take
     * effect from the next event.
     */
    private final ArrayList<WatchListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());


    public void addListener(WatchListener listener) {
        // Duplicates are rejected by equals, so a listener is notified at most once per event
        // however often it is added.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
        // This also drops tasks already posted but not yet run, so events queued from background
        // threads before this call are never delivered.
        handler.removeCallbacksAndMessages(null);
    }

    public void removeListener(WatchListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    private void dispatch(CallbackAction action) {
        if (action == null) return;
        DispatchTask task = new DispatchTask(action);
        // Compares the current thread's id with the main looper's thread id. On the main thread,
        // delivery finishes before dispatch returns. Elsewhere the event is queued, so a
        // main-thread event can reach listeners ahead of earlier events still waiting in the
        // queue.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    @Override
    public void onDeviceEvent(BluetoothDevice device) {
        dispatch(listener -> notifyDeviceEvent(device, listener));
    }

    private static void notifyDeviceEvent(BluetoothDevice device, WatchListener listener) {
        listener.onDeviceEvent(device);
    }

    @Override
    public void onCommandResult(BluetoothDevice device, BaseCommand cmd) {
        dispatch(listener -> notifyCommandResult(device, cmd, listener));
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        dispatch(listener -> notifyDeviceReady(device, listener));
    }

    private static void notifyDeviceReady(BluetoothDevice device, WatchListener listener) {
        listener.onDeviceReady(device);
    }

    @Override
    public void onCommandFailed(BluetoothDevice device, BaseCommand cmd) {
        dispatch(listener -> notifyCommandFailed(device, cmd, listener));
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        dispatch(listener -> notifyError(device, error, listener));
    }

    @Override
    public void onStateChanged(BluetoothDevice device, boolean state) {
        dispatch(listener -> notifyStateChanged(device, state, listener));
    }

    @Override
    public void onIntEvent(BluetoothDevice device, int status) {
        dispatch(listener -> notifyIntEvent(device, status, listener));
    }

    @Override
    public void onIntPairEvent(BluetoothDevice device, int data) {
        dispatch(listener -> notifyIntPairEvent(device, data, listener));
    }

    @Override
    public void onBooleanEvent(BluetoothDevice device, boolean result) {
        dispatch(listener -> notifyBooleanEvent(device, result, listener));
    }

    @Override
    public void onStringEvent(BluetoothDevice device, String message) {
        dispatch(listener -> notifyStringEvent(device, message, listener));
    }

    @Override
    public void onInfoEvent(BluetoothDevice device, DeviceInfo watchInfo) {
        dispatch(listener -> notifyInfoEvent(device, watchInfo, listener));
    }

    @Override
    public void onDataEvent(BluetoothDevice device, ExtFlashMsgResponse profile) {
        dispatch(listener -> notifyDataEvent(device, profile, listener));
    }

    @Override
    public void onRawData(BluetoothDevice device, int command, byte[] data) {
        // The lambda captures the array reference rather than a copy, so a posted event sees any
        // changes the caller makes to the array before delivery.
        dispatch(listener -> notifyRawData(device, command, data, listener));
    }

    @Override
    public void onTransferEvent(BluetoothDevice device, BaseError error) {
        dispatch(listener -> notifyTransferEvent(device, error, listener));
    }

    @Override
    public void onSystemInit(int initCode) {
        // This is the only event that is also logged, and the log line is written on the calling
        // thread, before any posted delivery.
        Logger.info("WatchCallbackManager", "onWatchSystemInit = " + initCode);
        dispatch(listener -> notifySystemInit(initCode, listener));
    }


    /**
     * Each static helper forwards to the listener method of the same event, so every event takes
     * the same dispatch path.
     */
    private static void notifyCommandResult(BluetoothDevice device, BaseCommand cmd, WatchListener listener) {
        listener.onCommandResult(device, cmd);
    }

    private static void notifyCommandFailed(BluetoothDevice device, BaseCommand cmd, WatchListener listener) {
        listener.onCommandFailed(device, cmd);
    }

    private static void notifyError(BluetoothDevice device, BaseError error, WatchListener listener) {
        listener.onError(device, error);
    }

    private static void notifySystemInit(int initCode, WatchListener listener) {
        listener.onSystemInit(initCode);
    }

    private static void notifyIntEvent(BluetoothDevice device, int value, WatchListener listener) {
        listener.onIntEvent(device, value);
    }

    private static void notifyStateChanged(BluetoothDevice device, boolean state, WatchListener listener) {
        listener.onStateChanged(device, state);
    }

    private static void notifyInfoEvent(BluetoothDevice device, DeviceInfo watchInfo, WatchListener listener) {
        listener.onInfoEvent(device, watchInfo);
    }

    private static void notifyDataEvent(BluetoothDevice device, ExtFlashMsgResponse profile, WatchListener listener) {
        listener.onDataEvent(device, profile);
    }

    private static void notifyStringEvent(BluetoothDevice device, String message, WatchListener listener) {
        listener.onStringEvent(device, message);
    }

    private static void notifyBooleanEvent(BluetoothDevice device, boolean result, WatchListener listener) {
        listener.onBooleanEvent(device, result);
    }

    private static void notifyRawData(BluetoothDevice device, int command, byte[] data, WatchListener listener) {
        listener.onRawData(device, command, data);
    }

    private static void notifyTransferEvent(BluetoothDevice device, BaseError baseError, WatchListener listener) {
        listener.onTransferEvent(device, baseError);
    }

    private static void notifyIntPairEvent(BluetoothDevice device, int int2, WatchListener listener) {
        listener.onIntPairEvent(device, int2);
    }

    /**
     * Single-method interface, so each event can be written as a lambda that takes the listener to
     * notify.
     */
    public interface CallbackAction {
        void invoke(WatchListener listener);
    }

    /**
     * It is an inner class so that run can reach the outer listener list.
     */
    public class DispatchTask implements Runnable {
        private final CallbackAction action;

        public DispatchTask(CallbackAction action) {
            this.action = action;
        }

        @Override
        public void run() {
            // Listeners are read when the task runs, not when it is posted. A listener added in
            // between still receives the event, and one removed in between does not.
            if (WatchCallbackManager.this.listeners.isEmpty() || action == null) return;
            for (WatchListener listener : new ArrayList<>(WatchCallbackManager.this.listeners)) {
                action.invoke(listener);
            }
        }
    }

}
