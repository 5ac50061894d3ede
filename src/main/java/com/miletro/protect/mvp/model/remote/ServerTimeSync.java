/*
 * Pairs the first non-empty server time it receives with SystemClock.elapsedRealtime at that
 * moment. Every later call is ignored.
 */
package com.miletro.protect.mvp.model.remote;

import android.os.SystemClock;
import android.text.TextUtils;

import com.miletro.protect.utils.DateUtils;

import java.util.Date;

/**
 * 记录首次从服务器获得的时间
 */
public class ServerTimeSync {
    private Date syncTime;               // 同步时的时间
    /**
     * elapsedRealtime counts from boot and is not affected by wall-clock changes.
     */
    private long syncElapsed;            // 同步时的elapsedRealtime
    public static ServerTimeSync instance = new ServerTimeSync();

    public static ServerTimeSync getInstance() {
        return instance;
    }

    public void setServerTime(String dateTimeText) {
        // Both fields must still be unset and the text non-empty. Once syncElapsed is set, this
        // guard stays closed.
        if (syncTime == null && syncElapsed == 0 && !TextUtils.isEmpty(dateTimeText)) {
            syncTime = DateUtils.parseCompactDateTime(dateTimeText);
            syncElapsed = SystemClock.elapsedRealtime();
        }
    }
}
