/*
 * Holds process-wide helpers created once in a static initializer: a cached thread pool whose
 * threads apply a given OS priority, a one-thread executor with a bounded queue, and a Handler on
 * the main Looper. It also offers a sleep that returns false instead of throwing.
 */
package com.miletro.protect.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  线程工具类
 */
public class ThreadUtils {

    private static ExecutorService cachedExecutor;
    private static ExecutorService singleExecutor;
    private static Handler mainHandler;

    static {
        // Any failure here is swallowed, and the affected fields stay null.
        try {
            cachedExecutor = Executors.newCachedThreadPool(
                    new PriorityThreadFactory(android.os.Process.THREAD_PRIORITY_DEFAULT));
            // A single worker runs tasks in submission order. The queue holds at most 24 waiting
            // tasks; beyond that, the default policy rejects new ones with
            // RejectedExecutionException.
            singleExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(24));
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Throwable ignored) {
        }
    }

    static class PriorityThreadFactory implements ThreadFactory {
        private final int priority;

        public PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(final Runnable r) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Process.setThreadPriority acts on the calling thread, so it runs inside
                        // the new thread before the task does. The new thread inherits daemon
                        // status from the thread that created it.
                        if (!Thread.currentThread().isDaemon()) {
                            android.os.Process.setThreadPriority(priority);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    r.run();
                }
            });
            return thread;
        }
    }

    public static boolean sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (Throwable e) {
            // False means the sleep ended early or never started, for example on interruption or a
            // negative millis.
            return false;
        }
    }
}
