/*
 * Holds the latest response for each device, opcode and sequence number in a HashMap behind a
 * lazily created singleton. putResponse files a response under the key from buildKey, and a later
 * response with the same key replaces it. getResponse and removeResponse rebuild the key from the
 * same three values.
 */
package app.device.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import rcsp.protocol.BaseCommand;
import rcsp.protocol.BasePacket;

import java.util.HashMap;

public class ResponseCache {
    private final HashMap<String, BaseCommand> responses = new HashMap<>();

    @SuppressLint("UseSparseArrays")
    private ResponseCache() {
    }

    public static ResponseCache getInstance() {
        if (instance == null) {
            synchronized (ResponseCache.class) {
                if (instance == null) {
                    instance = new ResponseCache();
                }
            }
        }
        return instance;
    }

    public BaseCommand getResponse(BluetoothDevice device, int opcode, int sn) {
        String groupKey = buildKey(device, opcode, sn);
        return responses.get(groupKey);
    }

    public void putResponse(BluetoothDevice device, BaseCommand response) {
        // Only types 2 and 3 are kept; null and every other type are dropped without notice.
        if (response == null ||
                (response.getType() != 2 &&
                        response.getType() != 3)) {
            return;
        }
        String groupKey = buildKey(device, response.getOpCode(), response.getOpCodeSn());
        responses.put(groupKey, response);
    }

    public void clearAll() {
        responses.clear();
        instance = null;
    }

    public void removeResponse(BluetoothDevice device, int opcode, int sn) {
        String groupKey = buildKey(device, opcode, sn);
        responses.remove(groupKey);
    }

    public void removeResponseForInfo(BluetoothDevice device, BasePacket info) {
        if (info != null) {
            removeResponse(device, info.getOpCode(), info.getOpCodeSn());
        }
    }

    public static String buildKey(BluetoothDevice device, int opcode, int sn) {
        // The key is address, opcode and sn joined by dashes: opcode 3 with sn 7 gives
        // <address>-3-7. A negative sn leaves off the sn part (<address>-3), and a null device
        // leaves off the address part (3-7). A lookup must pass an sn of the same sign as the
        // store, or it misses.
        String head = device != null ? device.getAddress() + "-" : "";
        String keyStr = head + opcode;
        if (sn >= 0) keyStr += "-" + sn;
        return keyStr;
    }

    private static volatile ResponseCache instance;
}
