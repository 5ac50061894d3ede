/*
 * Delivers voice-device events to every registered VoiceDeviceCallback on the main thread. Each
 * public send method captures its arguments in a lambda and hands it to the inherited
 * dispatchOnMain. That call runs the lambda inline on the main thread, or posts it there from
 * other threads. When it runs, the lambda calls a private static helper, and each helper invokes
 * exactly one listener hook. Listeners are reached in registration order, and each receives the
 * same argument objects.
 */
package app.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.device.ID3MusicInfo;
import com.jieli.jl_rcsp.model.device.VoiceMode;

import app.bluetooth.listener.VoiceDeviceCallback;
import app.device.model.ChannelInfo;
import app.device.model.CommandInfo;
import app.device.model.ConfigInfo;
import app.device.model.DetailInfo;
import app.device.model.DeviceResponse;
import app.device.model.EntryInfo;
import app.device.model.FileData;
import app.device.model.FileEntry;
import app.device.model.FileInfo;
import app.device.model.ItemInfo;
import app.device.model.RecordInfo;
import app.device.model.RecordingInfo;
import app.device.model.RequestInfo;
import app.device.model.SettingsInfo;
import app.device.model.StateInfo;
import app.device.model.StatusInfo;
import app.device.status.ModeInfo;
import app.device.status.OptionInfo;
import app.device.status.ProgressInfo;

import java.util.List;

public class VoiceDeviceDispatcher extends CallbackRegistry<VoiceDeviceCallback> {

    /**
     * The list is passed by reference and not copied, so every listener sees the same list, and
     * any change made to it before a posted task runs is visible to them.
     */
    public void sendFileList(BluetoothDevice device, List<FileEntry> fileList) {
        dispatchOnMain(callback -> notifyFileList(device, fileList, callback));
    }

    public void sendFileInfo(BluetoothDevice device, FileInfo fileInfo) {
        dispatchOnMain(callback -> notifyFileInfo(device, fileInfo, callback));
    }

    /**
     * sendFileData and sendFileEnd take the same FileData type and differ only in the hook they
     * reach, onFileData or onFileEnd, so the caller picks the meaning by method.
     */
    public void sendFileData(BluetoothDevice device, FileData data) {
        dispatchOnMain(callback -> notifyFileData(device, data, callback));
    }

    public void sendFileEnd(BluetoothDevice device, FileData end) {
        dispatchOnMain(callback -> notifyFileEnd(device, end, callback));
    }

    /**
     * The flag reaches onFlag; sendNamedFlag adds a String and goes to onNamedFlag instead.
     */
    public void sendFlag(BluetoothDevice device, boolean flag) {
        dispatchOnMain(callback -> notifyFlag(device, flag, callback));
    }

    public void sendItem(BluetoothDevice device, ItemInfo item) {
        dispatchOnMain(callback -> notifyItem(device, item, callback));
    }

    /**
     * A single VoiceMode from the jl_rcsp library is passed through unchanged; a list of modes
     * travels through sendModeList instead.
     */
    public void sendVoiceMode(BluetoothDevice device, VoiceMode mode) {
        dispatchOnMain(callback -> notifyVoiceMode(device, mode, callback));
    }

    public void sendSettings(BluetoothDevice device, SettingsInfo settings) {
        dispatchOnMain(callback -> notifySettings(device, settings, callback));
    }

    /**
     * Delivered through the helper notifyInt, which calls onVolume; the int is captured by value,
     * so a later change by the caller cannot alter what listeners get.
     */
    public void sendVolume(BluetoothDevice device, int volume) {
        dispatchOnMain(callback -> notifyInt(device, volume, callback));
    }

    /**
     * RecordingInfo goes to onRecord, while sendInfo carries the separate RecordInfo type to
     * onInfo.
     */
    public void sendRecord(BluetoothDevice device, RecordingInfo record) {
        dispatchOnMain(callback -> notifyRecord(device, record, callback));
    }

    /**
     * sendRequest and sendAck share the RequestInfo type but reach different hooks, onRequest and
     * onAck.
     */
    public void sendRequest(BluetoothDevice device, RequestInfo req) {
        dispatchOnMain(callback -> notifyRequest(device, req, callback));
    }

    public void sendChannel(BluetoothDevice device, ChannelInfo param) {
        dispatchOnMain(callback -> notifyChannel(device, param, callback));
    }

    /**
     * The index and the array travel together to onBlock; the array is not copied, so a listener
     * that changes it alters what later listeners receive.
     */
    public void sendBlock(BluetoothDevice device, int index, byte[] data) {
        dispatchOnMain(callback -> notifyBlock(device, index, data, callback));
    }

    /**
     * A null name is passed on as it is, because nothing on this path checks it.
     */
    public void sendName(BluetoothDevice device, String name) {
        dispatchOnMain(callback -> notifyName(device, name, callback));
    }

    /**
     * Like sendFileList, this passes the list to onEntries by reference; notifyList declares a raw
     * List, so the element type is not part of that helper's signature.
     */
    public void sendEntries(BluetoothDevice device, List<EntryInfo> entries) {
        dispatchOnMain(callback -> notifyList(device, entries, callback));
    }

    public void sendInfo(BluetoothDevice device, RecordInfo info) {
        dispatchOnMain(callback -> notifyInfo(device, info, callback));
    }

    /**
     * The float is captured by value when this method is called, so a posted task delivers the
     * level seen at call time.
     */
    public void sendLevel(BluetoothDevice device, float level) {
        dispatchOnMain(callback -> notifyLevel(device, level, callback));
    }

    public void sendMode(BluetoothDevice device, ModeInfo mode) {
        dispatchOnMain(callback -> notifyMode(device, mode, callback));
    }

    public void sendOption(BluetoothDevice device, OptionInfo option) {
        dispatchOnMain(callback -> notifyOption(device, option, callback));
    }

    /**
     * id0 and id1 keep their order into onPair, so swapping them here would swap them for every
     * listener.
     */
    public void sendPair(BluetoothDevice device, int id0, int id1) {
        dispatchOnMain(callback -> notifyPair(device, id0, id1, callback));
    }

    /**
     * ID3MusicInfo is a jl_rcsp library model passed through without change.
     */
    public void sendMusicInfo(BluetoothDevice device, ID3MusicInfo info) {
        dispatchOnMain(callback -> notifyMusicInfo(device, info, callback));
    }

    public void sendStateInfo(BluetoothDevice device, StateInfo info) {
        dispatchOnMain(callback -> notifyStateInfo(device, info, callback));
    }

    public void sendStatusInfo(BluetoothDevice device, StatusInfo info) {
        dispatchOnMain(callback -> notifyStatusInfo(device, info, callback));
    }

    public void sendDetail(BluetoothDevice device, DetailInfo detail) {
        dispatchOnMain(callback -> notifyDetail(device, detail, callback));
    }

    public void sendNamedFlag(BluetoothDevice device, boolean flag, String command) {
        dispatchOnMain(callback -> notifyNamedFlag(device, flag, command, callback));
    }

    /**
     * sendCode, sendIndex and sendAction each carry one int but reach their own hooks, onCode,
     * onIndex or onAction, so listeners tell them apart by hook rather than by value.
     */
    public void sendCode(BluetoothDevice device, int code) {
        dispatchOnMain(callback -> notifyCode(device, code, callback));
    }

    public void sendIndex(BluetoothDevice device, int index) {
        dispatchOnMain(callback -> notifyIndex(device, index, callback));
    }

    public void sendCommand(BluetoothDevice device, CommandInfo param) {
        dispatchOnMain(callback -> notifyCommand(device, param, callback));
    }

    public void sendResponse(BluetoothDevice device, DeviceResponse response) {
        dispatchOnMain(callback -> notifyResponse(device, response, callback));
    }

    /**
     * sendBlock, sendCodedBlock and sendTimedBlock all pair a number with a byte array; only the
     * hook and the number's meaning differ, an int index, an int code or a long time.
     */
    public void sendCodedBlock(BluetoothDevice device, int code, byte[] data) {
        dispatchOnMain(callback -> notifyCodedBlock(device, code, data, callback));
    }

    public void sendAck(BluetoothDevice device, RequestInfo ack) {
        dispatchOnMain(callback -> notifyAck(device, ack, callback));
    }

    /**
     * The long is captured by value, while the array is captured by reference and read only when
     * the task runs.
     */
    public void sendTimedBlock(BluetoothDevice device, long time, byte[] data) {
        dispatchOnMain(callback -> notifyTimedBlock(device, time, data, callback));
    }

    /**
     * On the main thread this call returns only after every listener's onProgress has run; from
     * other threads it returns at once.
     */
    public void sendProgress(BluetoothDevice device, ProgressInfo progress) {
        dispatchOnMain(callback -> notifyProgress(device, progress, callback));
    }

    public void sendAction(BluetoothDevice device, int action) {
        dispatchOnMain(callback -> notifyAction(device, action, callback));
    }

    /**
     * The list is the caller's own object; notifyModeList accepts a raw List, so the VoiceMode
     * element type is dropped at that helper.
     */
    public void sendModeList(BluetoothDevice device, List<VoiceMode> modeList) {
        dispatchOnMain(callback -> notifyModeList(device, modeList, callback));
    }

    /**
     * If a listener throws, the listeners after it in the loop are not reached, since DispatchTask
     * does not catch exceptions.
     */
    public void sendConfig(BluetoothDevice device, ConfigInfo config) {
        dispatchOnMain(callback -> notifyConfig(device, config, callback));
    }

    /**
     * The helpers below are static and hold no state; each takes the listener last, so the lambda
     * in its send method can call it once per listener.
     */
    private static void notifyConfig(BluetoothDevice device, ConfigInfo config, VoiceDeviceCallback callback) {
        callback.onConfig(device, config);
    }

    private static void notifyAction(BluetoothDevice device, int action, VoiceDeviceCallback callback) {
        callback.onAction(device, action);
    }

    private static void notifyProgress(BluetoothDevice device, ProgressInfo progress, VoiceDeviceCallback callback) {
        callback.onProgress(device, progress);
    }

    private static void notifyModeList(BluetoothDevice device, List modeList, VoiceDeviceCallback callback) {
        callback.onModeList(device, modeList);
    }

    private static void notifyTimedBlock(BluetoothDevice device, long time, byte[] data, VoiceDeviceCallback callback) {
        callback.onTimedBlock(device, time, data);
    }

    private static void notifyAck(BluetoothDevice device, RequestInfo ack, VoiceDeviceCallback callback) {
        callback.onAck(device, ack);
    }

    private static void notifyCodedBlock(BluetoothDevice device, int code, byte[] data, VoiceDeviceCallback callback) {
        callback.onCodedBlock(device, code, data);
    }

    private static void notifyResponse(BluetoothDevice device, DeviceResponse response, VoiceDeviceCallback callback) {
        callback.onResponse(device, response);
    }

    private static void notifyCommand(BluetoothDevice device, CommandInfo command, VoiceDeviceCallback callback) {
        callback.onCommand(device, command);
    }

    private static void notifyIndex(BluetoothDevice device, int index, VoiceDeviceCallback callback) {
        callback.onIndex(device, index);
    }

    private static void notifyCode(BluetoothDevice device, int code, VoiceDeviceCallback callback) {
        callback.onCode(device, code);
    }

    private static void notifyNamedFlag(BluetoothDevice device, boolean flag, String command, VoiceDeviceCallback callback) {
        callback.onNamedFlag(device, flag, command);
    }

    private static void notifyDetail(BluetoothDevice device, DetailInfo detail, VoiceDeviceCallback callback) {
        callback.onDetail(device, detail);
    }

    private static void notifyStatusInfo(BluetoothDevice device, StatusInfo info, VoiceDeviceCallback callback) {
        callback.onStatusInfo(device, info);
    }

    private static void notifyStateInfo(BluetoothDevice device, StateInfo info, VoiceDeviceCallback callback) {
        callback.onStateInfo(device, info);
    }

    private static void notifyMusicInfo(BluetoothDevice device, ID3MusicInfo info, VoiceDeviceCallback callback) {
        callback.onMusicInfo(device, info);
    }

    private static void notifyPair(BluetoothDevice device, int id0, int id1, VoiceDeviceCallback callback) {
        callback.onPair(device, id0, id1);
    }

    private static void notifyOption(BluetoothDevice device, OptionInfo option, VoiceDeviceCallback callback) {
        callback.onOption(device, option);
    }

    private static void notifyMode(BluetoothDevice device, ModeInfo mode, VoiceDeviceCallback callback) {
        callback.onMode(device, mode);
    }

    private static void notifyLevel(BluetoothDevice device, float level, VoiceDeviceCallback callback) {
        callback.onLevel(device, level);
    }

    private static void notifyInfo(BluetoothDevice device, RecordInfo info, VoiceDeviceCallback callback) {
        callback.onInfo(device, info);
    }

    private static void notifyList(BluetoothDevice device, List entries, VoiceDeviceCallback callback) {
        callback.onEntries(device, entries);
    }

    private static void notifyName(BluetoothDevice device, String name, VoiceDeviceCallback callback) {
        callback.onName(device, name);
    }

    private static void notifyBlock(BluetoothDevice device, int index, byte[] data, VoiceDeviceCallback callback) {
        callback.onBlock(device, index, data);
    }

    private static void notifyChannel(BluetoothDevice device, ChannelInfo param, VoiceDeviceCallback callback) {
        callback.onChannel(device, param);
    }

    private static void notifyRequest(BluetoothDevice device, RequestInfo req, VoiceDeviceCallback callback) {
        callback.onRequest(device, req);
    }

    private static void notifyRecord(BluetoothDevice device, RecordingInfo data, VoiceDeviceCallback callback) {
        callback.onRecord(device, data);
    }

    private static void notifySettings(BluetoothDevice device, SettingsInfo settings, VoiceDeviceCallback callback) {
        callback.onSettings(device, settings);
    }

    private static void notifyVoiceMode(BluetoothDevice device, VoiceMode mode, VoiceDeviceCallback callback) {
        callback.onVoiceMode(device, mode);
    }

    private static void notifyItem(BluetoothDevice device, ItemInfo item, VoiceDeviceCallback callback) {
        callback.onItem(device, item);
    }

    private static void notifyFlag(BluetoothDevice device, boolean flag, VoiceDeviceCallback callback) {
        callback.onFlag(device, flag);
    }

    private static void notifyFileEnd(BluetoothDevice device, FileData data, VoiceDeviceCallback callback) {
        callback.onFileEnd(device, data);
    }

    private static void notifyFileData(BluetoothDevice device, FileData data, VoiceDeviceCallback callback) {
        callback.onFileData(device, data);
    }

    private static void notifyFileInfo(BluetoothDevice device, FileInfo info, VoiceDeviceCallback callback) {
        callback.onFileInfo(device, info);
    }

    private static void notifyFileList(BluetoothDevice device, List fileList, VoiceDeviceCallback callback) {
        callback.onFileList(device, fileList);
    }

    /**
     * Despite its general name, this helper serves only sendVolume and calls onVolume.
     */
    private static void notifyInt(BluetoothDevice device, int volume, VoiceDeviceCallback callback) {
        callback.onVolume(device, volume);
    }
}
