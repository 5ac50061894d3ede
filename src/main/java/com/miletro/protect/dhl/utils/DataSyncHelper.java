/*
 * Counts completion signals from several data loads and runs one callback once the expected number
 * has arrived; the single shared instance is armed by startSync, fed by markCompleted and cleared
 * by reset, all under its own lock.
 */
package com.miletro.protect.dhl.utils;

/**
 * 说明：等待多项数据全部同步完成后触发回调
 */

public class DataSyncHelper {
    private static final DataSyncHelper instance = new DataSyncHelper();

    public static DataSyncHelper getInstance() {
        return instance;
    }

    private int totalCount = 0;
    private int completedCount = 0;
    private Runnable onCompleteCallback;
    public synchronized void startSync(int totalCount, Runnable onComplete) {
        this.totalCount = totalCount;
        this.completedCount = 0;
        this.onCompleteCallback = onComplete;
    }
    public synchronized void markCompleted() {
        completedCount++;
        // With a total of 3 the callback runs on the third call, on the caller's thread while the
        // lock is held; a total of 0 fires on the first call.
        if (completedCount >= totalCount && onCompleteCallback != null) {
            onCompleteCallback.run();
            // 避免重复触发
            onCompleteCallback = null;
        }
    }
    public synchronized void reset() {
        completedCount = 0;
        onCompleteCallback = null;
    }
}
