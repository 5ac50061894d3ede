// Stand-in for the YCBT watch SDK (not served): the SDK's key-value store of what it learnt from the watch.
package util;

import java.util.concurrent.ConcurrentHashMap;

public class KeyValueStore {
    private static final ConcurrentHashMap<String, Object> VALUES = new ConcurrentHashMap<>();

    public static boolean contains(String key) {
        return VALUES.containsKey(key);
    }

    public static Object get(String key) {
        return VALUES.get(key);
    }

    public static void put(String key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}
