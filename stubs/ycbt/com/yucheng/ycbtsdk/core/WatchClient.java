// Stand-in for the YCBT watch SDK's client core (not served; a device): it talks to the simulated watches
// of SimulatedWatch instead of Bluetooth. Scans report the watches in range, a connect to one in range
// reaches state 10 (read/write ready), history reads return the records put on the watch, deletes remove
// them, other commands are kept on the watch as its settings, and real-time readings are the ones fed to
// the watch; the ECG samples it delivers also go to the AI engine (AIData). Every answer is delivered on
// the main thread.
package com.yucheng.ycbtsdk.core;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yucheng.ycbtsdk.sim.SimulatedWatch;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import bean.Device;
import callback.BaseView;
import callback.ConnectResponseListener;
import callback.DataResponseListener;
import callback.DeviceDataListener;
import callback.RealDataListener;
import util.DevicePrefs;

/** Connection states: 1 time-out, 3 disconnected, 5 connecting, 6 connected, 10 read/write ready. */
public class WatchClient {
    public static final int STATE_TIME_OUT = 1;
    public static final int STATE_DISCONNECT = 3;
    public static final int STATE_CONNECTING = 5;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_READ_WRITE_OK = 10;

    public static final int CODE_OK = 0;
    public static final int CODE_NOT_CONNECTED = 1;

    private static final int GET_DEVICE_INFO = 0x0200;
    /** Real-time ECG samples ("data", a list of integers); the AI engine sees the ones delivered. */
    private static final int REAL_ECG = 1541;
    /** History read commands (0x05xx) and the delete command of each. */
    private static final int[][] DELETE_OF_READ = {{1282, 1344}, {1284, 1345}, {1286, 1346}, {1289, 1348}};

    private static final WatchClient INSTANCE = new WatchClient();

    /** Whether the connected watch has a JieLi chip. */
    public boolean jlChip;

    private volatile int state = STATE_DISCONNECT;
    private SimulatedWatch connected;
    private int connectRound;
    private int scanRound;

    private RealDataListener realDataListener;
    private DeviceDataListener deviceDataListener;
    private ConnectResponseListener stateListener;
    private final List<ConnectResponseListener> stateListeners = new CopyOnWriteArrayList<>();

    public static WatchClient getInstance() {
        return INSTANCE;
    }

    /**
     * The simulated watches need no Bluetooth adapter, so there is nothing to set up: the context
     * and the flags are not used.
     */
    public void initClient(Context context, boolean debug, boolean autoDisconnect) {
    }

    private static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    public synchronized SimulatedWatch getConnectedWatch() {
        return state == STATE_READ_WRITE_OK ? connected : null;
    }

    public int connectState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        handler().post(() -> {
            ConnectResponseListener single = stateListener;
            if (single != null) {
                single.onConnectResponse(newState);
            }
            for (ConnectResponseListener l : stateListeners) {
                l.onConnectResponse(newState);
            }
        });
    }

    public synchronized void startScanBle(BaseView callback, int timeoutSeconds) {
        int round = ++scanRound;
        for (SimulatedWatch watch : SimulatedWatch.inRange()) {
            Device device = new Device(watch.getName(), watch.getMac(), watch.getRssi());
            handler().post(() -> {
                if (isScanning(round) && callback != null) {
                    callback.onScanResult(CODE_OK, device);
                }
            });
        }
        handler().postDelayed(() -> {
            synchronized (WatchClient.this) {
                if (scanRound == round) {
                    scanRound++;
                }
            }
        }, timeoutSeconds * 1000L);
    }

    private synchronized boolean isScanning(int round) {
        return scanRound == round;
    }

    public synchronized void stopScanBle() {
        scanRound++;
    }

    public synchronized void connectBle(String mac, String cache, ConnectResponseListener callback) {
        connected = null;
        int round = ++connectRound;
        setState(STATE_CONNECTING);
        handler().post(() -> {
            int code;
            synchronized (WatchClient.this) {
                if (connectRound != round) {
                    return;
                }
                SimulatedWatch watch = SimulatedWatch.find(mac);
                if (watch == null) {
                    code = STATE_TIME_OUT;
                    setState(STATE_TIME_OUT);
                } else {
                    connected = watch;
                    jlChip = watch.isJlChip();
                    DevicePrefs.setMacAddress(mac);
                    DevicePrefs.setCache(cache);
                    DevicePrefs.setDeviceId(watch.getDeviceId());
                    code = CODE_OK;
                    setState(STATE_READ_WRITE_OK);
                }
            }
            if (callback != null) {
                callback.onConnectResponse(code);
            }
        });
    }

    public synchronized void disconnectBle() {
        connectRound++;
        connected = null;
        jlChip = false;
        setState(STATE_DISCONNECT);
    }

    /** Stops the client: the scan, a pending connect and the connection. */
    public synchronized void stopClient() {
        scanRound++;
        disconnectBle();
    }

    public synchronized void onWatchGone(SimulatedWatch watch) {
        if (connected == watch) {
            disconnectBle();
        }
    }

    public synchronized void registerRealDataCallBack(RealDataListener listener) {
        realDataListener = listener;
    }

    public synchronized void setConnectStateListener(ConnectResponseListener listener) {
        stateListener = listener;
    }

    public void addConnectStateListener(ConnectResponseListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public synchronized void registerDeviceToAppCallBack(DeviceDataListener listener) {
        deviceDataListener = listener;
    }

    /** A simulated watch has no GATT connection. */
    public BluetoothGatt getGatt() {
        return null;
    }

    /** Pushes a value (AIData.KEY_RRI, KEY_HRV) to the AI engine. */
    public void putAiValue(int key, float value) {
        AIData.getInstance().put(key, value);
    }

    /** Sends a command with its payload: 0x0200 reads the device info, any other is kept on the watch. */
    public void sendCommand(int command, byte[] payload, int priority, DataResponseListener listener) {
        SimulatedWatch watch = getConnectedWatch();
        HashMap<String, Object> result = null;
        int code = CODE_NOT_CONNECTED;
        if (watch != null) {
            code = CODE_OK;
            result = answer(command);
            if (command == GET_DEVICE_INFO) {
                result.put("data", watch.getDeviceInfo());
            } else {
                watch.keepSetting(command, payload);
            }
        }
        respond(listener, code, result);
    }

    /** Sends a typed command: history reads and deletes; any other is kept on the watch. */
    public void sendTypedCommand(int command, int group, byte[] payload, int priority, DataResponseListener listener) {
        SimulatedWatch watch = getConnectedWatch();
        HashMap<String, Object> result = null;
        int code = CODE_NOT_CONNECTED;
        if (watch != null) {
            code = CODE_OK;
            result = answer(command);
            boolean handled = false;
            for (int[] pair : DELETE_OF_READ) {
                if (pair[0] == command) {
                    result.put("data", watch.getRecords(command));
                    handled = true;
                } else if (pair[1] == command) {
                    watch.deleteRecords(pair[0]);
                    handled = true;
                }
            }
            if (!handled) {
                watch.keepSetting(command, payload);
            }
        }
        respond(listener, code, result);
    }

    private static HashMap<String, Object> answer(int command) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("code", CODE_OK);
        result.put("dataType", command);
        return result;
    }

    private void respond(DataResponseListener listener, int code, HashMap<String, Object> result) {
        if (listener != null) {
            handler().post(() -> listener.onDataResponse(code, 0F, result));
        }
    }

    @SuppressWarnings("unchecked")
    public void deliverRealData(SimulatedWatch watch, int dataType, HashMap<String, Object> map) {
        RealDataListener listener;
        synchronized (this) {
            if (getConnectedWatch() != watch || realDataListener == null) {
                return;
            }
            listener = realDataListener;
        }
        if (dataType == REAL_ECG && map != null) {
            AIData.getInstance().addSamples((List<Integer>) map.get("data"));
        }
        handler().post(() -> listener.onRealDataResponse(dataType, map));
    }

    public void deliverDeviceData(SimulatedWatch watch, int dataType, HashMap<String, Object> map) {
        DeviceDataListener listener;
        synchronized (this) {
            if (getConnectedWatch() != watch || deviceDataListener == null) {
                return;
            }
            listener = deviceDataListener;
        }
        handler().post(() -> listener.onDataResponse(dataType, map));
    }
}
