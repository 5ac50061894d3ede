/*
 * Listener for a voice device's events, with one method per kind of event and no default bodies,
 * so an implementer must supply all of them. Every method names the BluetoothDevice first and then
 * carries the event's payload. The payload is an app.device.model or app.device.status object, an
 * RCSP library type such as VoiceMode or ID3MusicInfo, a list of these, or plain values.
 */
package app.bluetooth.listener;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.device.ID3MusicInfo;
import com.jieli.jl_rcsp.model.device.VoiceMode;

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

/**
 * Events of a voice device, dispatched on the main thread by VoiceDeviceDispatcher.
 */
public interface VoiceDeviceCallback {
    void onConfig(BluetoothDevice device, ConfigInfo config);

    void onAction(BluetoothDevice device, int action);

    void onProgress(BluetoothDevice device, ProgressInfo progress);

    /**
     * Delivers a whole list of VoiceMode, while onVoiceMode delivers a single one.
     */
    void onModeList(BluetoothDevice device, List<VoiceMode> modeList);

    /**
     * Unlike onCodedBlock and onBlock, this byte block comes with a long time value rather than an
     * int.
     */
    void onTimedBlock(BluetoothDevice device, long time, byte[] data);

    /**
     * Takes the same RequestInfo payload type as onRequest.
     */
    void onAck(BluetoothDevice device, RequestInfo ack);

    /**
     * Has the same shape as onBlock, an int with a byte block; only the method name tells the two
     * apart.
     */
    void onCodedBlock(BluetoothDevice device, int code, byte[] data);

    void onResponse(BluetoothDevice device, DeviceResponse response);

    void onCommand(BluetoothDevice device, CommandInfo command);

    void onIndex(BluetoothDevice device, int index);

    void onCode(BluetoothDevice device, int code);

    /**
     * Carries a command string beside the boolean, unlike onFlag, which has only the flag.
     */
    void onNamedFlag(BluetoothDevice device, boolean flag, String command);

    void onDetail(BluetoothDevice device, DetailInfo detail);

    void onStatusInfo(BluetoothDevice device, StatusInfo info);

    void onStateInfo(BluetoothDevice device, StateInfo info);

    void onMusicInfo(BluetoothDevice device, ID3MusicInfo info);

    /**
     * The two ints arrive as separate arguments rather than in a model object.
     */
    void onPair(BluetoothDevice device, int id0, int id1);

    void onOption(BluetoothDevice device, OptionInfo option);

    void onMode(BluetoothDevice device, ModeInfo mode);

    void onLevel(BluetoothDevice device, float level);

    void onInfo(BluetoothDevice device, RecordInfo info);

    void onEntries(BluetoothDevice device, List<EntryInfo> entries);

    void onName(BluetoothDevice device, String name);

    void onBlock(BluetoothDevice device, int index, byte[] data);

    void onChannel(BluetoothDevice device, ChannelInfo param);

    void onRequest(BluetoothDevice device, RequestInfo req);

    void onRecord(BluetoothDevice device, RecordingInfo data);

    void onSettings(BluetoothDevice device, SettingsInfo settings);

    void onVoiceMode(BluetoothDevice device, VoiceMode mode);

    void onItem(BluetoothDevice device, ItemInfo item);

    void onFlag(BluetoothDevice device, boolean flag);

    /**
     * Shares the FileData payload type with onFileData, so only the method called tells an end
     * from a data block.
     */
    void onFileEnd(BluetoothDevice device, FileData data);

    void onFileData(BluetoothDevice device, FileData data);

    void onFileInfo(BluetoothDevice device, FileInfo info);

    void onFileList(BluetoothDevice device, List<FileEntry> fileList);

    void onVolume(BluetoothDevice device, int volume);
}
