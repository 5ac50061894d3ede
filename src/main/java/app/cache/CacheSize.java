/*
 * Supplies five preset cache sizes with ids 0 to 4, each derived from the per-app heap limit in
 * megabytes that ActivityManager.getMemoryClass reports. Each preset multiplies that limit by a
 * fixed fraction of 1024, truncates the product to int and caps it at a preset maximum. The result
 * therefore grows with the device's heap limit until it reaches the cap.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;

/**
 * memory cache size configuration
 */
public interface CacheSize {

    /**
     * size identifier
     * @return size id
     */
    int getId();

    /**
     * calculate the memory for current app
     * @param context caller context.
     * @return cache size.
     */
    int getCacheSize(Context context);

    static final CacheSize SMALL = new CacheSize() {
        @Override
        public int getId() {
            return 0;
        }

        @Override
        public int getCacheSize(Context context) {
            int cacheSize = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // Example: a memory class of 64 gives 64 * 0.002 * 1024 = 131.07, truncated to 131; a
            // class of 256 gives 524, which is capped to 150.
            int result = (int)(cacheSize * 0.002F * 1024.0F);
            return (result >= 150) ? 150 : result;
        }
    };

    static final CacheSize MEDIUM = new CacheSize() {
        @Override
        public int getId() {
            return 1;
        }

        @Override
        public int getCacheSize(Context context) {
            int weight = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // Uses the same fraction and cap as SMALL, so the two presets return equal sizes on
            // the same device.
            int result = (int) (weight * 0.002F * 1024.0F);
            return (result >= 150) ? 150 : result;
        }
    };

    static final CacheSize LARGE = new CacheSize() {
        @Override
        public int getId() {
            return 2;
        }

        @Override
        public int getCacheSize(Context context) {
            int memoryCache = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // Example: 64 gives 327.68, truncated to 327; 256 gives 1310, which is capped to 500.
            int result = (int)(memoryCache * 0.005F * 1024.0F);
            return (result >= 500) ? 500 : result;
        }
    };

    static final CacheSize TINY = new CacheSize() {
        @Override
        public int getId() {
            return 3;
        }

        @Override
        public int getCacheSize(Context context) {
            int memoryCache = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            // Example: 64 gives 52.43, truncated to 52; 256 gives 209, which is capped to 80. MINI
            // below uses the same formula.
            int result = (int)(memoryCache * 0.0008F * 1024.0F);
            return (result >= 80) ? 80 : result;
        }
    };

    static final CacheSize MINI = new CacheSize() {
        @Override
        public int getId() {
            return 4;
        }

        @Override
        public int getCacheSize(Context context) {
            int memoryCache = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            int result = (int) (memoryCache * 0.0008F * 1024.0F);
            return (result >= 80) ? 80 : result;
        }
    };
}
