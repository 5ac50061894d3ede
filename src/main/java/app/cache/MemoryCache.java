/*
 * Key-value cache contract implemented by LruCache and KeepCache; CacheFactory builds a cache for
 * a chosen CacheSize preset.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * memory cache abstraction
 */
public interface MemoryCache<K,V> {

    void clear();

    @Nullable
    V get(K key);

    Set<K> keySet();

    @Nullable
    V put(K key, V value);

    @Nullable
    V remove(K key);

    boolean containsKey(K key);

    interface CacheFactory {
        @NonNull
        MemoryCache create(CacheSize cacheSize);
    }
}
