/*
 * Splits one string-keyed cache into two stores by key prefix: keys starting with "Keep=" go to a
 * plain HashMap, and all others go to a size-bounded LruCache. keepKey builds such keys. Every
 * read, write, removal and clear is routed by the same prefix test while holding the instance
 * lock, so the two stores change together.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import dagger.internal.Preconditions;

public class KeepCache<V> implements MemoryCache<String,V> {

    private final MemoryCache<String,V> cache;
    // Entries whose key starts with "Keep=" are held here and never evicted.
    private final Map<String, V> keepEntries = new HashMap();

    public KeepCache(int cacheSize) {
        // The size limit applies only to the LRU store; the keep map grows until entries are
        // removed or cleared.
        this.cache = new LruCache(cacheSize);
    }

    @NonNull
    public static String keepKey(@NonNull String key) {
        Preconditions.checkNotNull(key, "key == null");
        // Example: keepKey("logo") returns "Keep=logo"; a key that already has the prefix gets a
        // second one.
        return "Keep=" + key;
    }

    @Override
    public synchronized boolean containsKey(String key) {
        // A null key throws NullPointerException from startsWith before either store is touched.
        return key.startsWith("Keep=")
                ? this.keepEntries.containsKey(key)
                : this.cache.containsKey(key);
    }

    @Nullable
    @Override
    public synchronized V get(String key) {
        return key.startsWith("Keep=")
                ? this.keepEntries.get(key)
                : this.cache.get(key);
    }

    @Override
    public synchronized void clear() {
        this.cache.clear();
        this.keepEntries.clear();
    }

    @Nullable
    @Override
    public synchronized V put(String key, V v) {
        return key.startsWith("Keep=")
                ? this.keepEntries.put(key, v)
                : this.cache.put(key, v);
    }

    @Nullable
    @Override
    public synchronized V remove(String key) {
        return key.startsWith("Keep=")
                ? this.keepEntries.remove(key)
                : this.cache.remove(key);
    }

    @Override
    public synchronized Set<String> keySet() {
        // Returns a newly built merged set, so changing it leaves both stores unchanged.
        Set<String> keys = new HashSet<>(cache.keySet());
        keys.addAll(keepEntries.keySet());
        return keys;
    }
}
