/*
 * Keeps entries up to maxSize units and evicts the least recently used first. sizeOf weighs each
 * value and entryRemoved is a hook that subclasses may override. Because sizeOf returns 1 by
 * default, the limit is an entry count. put updates the running size and then trims, and trimTo
 * removes entries from the head of the access-ordered map.
 */
package app.cache;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LruCache<K,V> implements MemoryCache<K,V> {

    private final LinkedHashMap<K, V> map;
    private final int initialMaxSize;
    private int maxSize;
    private int size;

    public LruCache(int initialMaxSize) {
        // The third argument, true, orders iteration by access, so get and put move an entry to
        // the tail and the head is always the least recently used entry.
        this.map = new LinkedHashMap(100, 0.75F, true);
        this.size = 0;
        this.initialMaxSize = initialMaxSize;
        this.maxSize = initialMaxSize;
    }

    /**
     * Evicts entries until the size fits the current maximum.
     */
    private void trimToMaxSize() {
        this.trimTo(maxSize);
    }

    protected int sizeOf(V value) {
        return 1;
    }

    protected void entryRemoved(K key, V value) {
    }

    @Override
    public void clear() {
        // Goes through trimTo, so entryRemoved fires for each entry it removes.
        this.trimTo(0);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    // Removes least recently used entries until the size is at most targetSize.
    protected synchronized void trimTo(int targetSize) {
        while(this.size > targetSize) {
            // Example with maxSize 3: after putting a, b and c and then getting a, putting d
            // raises size to 4; the head is now b, so b is evicted.
            Map.Entry<K, V> map = (Map.Entry)this.map.entrySet().iterator().next();
            V value = map.getValue();
            this.size -= this.sizeOf(value);
            K key = map.getKey();
            this.map.remove(key);
            this.entryRemoved(key, value);
        }
    }

    @Nullable
    @Override
    public synchronized V get(K key) {
        return this.map.get(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        return this.map.keySet();
    }

    @Nullable
    @Override
    public synchronized V put(K key, V value) {
        // A value at least as large as the whole limit is not stored, and any older value under
        // that key stays in place. With the default sizeOf, a limit of 1 or less drops every put.
        if(sizeOf(value) >= this.maxSize){
            entryRemoved(key, value);
            return null;
        }else{
            V result = this.map.put(key, value);
            // A null value is stored in the map but adds nothing to size.
            if (value != null) {
                this.size += sizeOf(value);
            }

            if (result != null) {
                this.size -= sizeOf(result);
            }

            trimToMaxSize();
            return result;
        }
    }

    @Nullable
    @Override
    public synchronized V remove(K key) {
        V result = this.map.remove(key);
        if (result != null) {
            this.size -= sizeOf(result);
        }
        return result;
    }
}
