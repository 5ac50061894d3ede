/*
 * Handler that reaches its MessageCallback only through a weak reference, so pending messages
 * don't keep the callback reachable; once it is collected, messages are dropped.
 */
package com.miletro.protect.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    private final WeakReference<MessageCallback> callbackRef;

    /**
     * 构造函数
     * @param callback 消息回调
     */
    public WeakHandler(MessageCallback callback) {
        // The no-argument Handler constructor binds to the current thread's Looper, so construct
        // this on a Looper thread.
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageCallback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.handleMsg(msg);
        }
    }

    /**
     * 消息回调接口
     * 使用时在外部类实现，而不是WeakHandler实现该接口
     */
    public interface MessageCallback {
        void handleMsg(Message msg);
    }
}
