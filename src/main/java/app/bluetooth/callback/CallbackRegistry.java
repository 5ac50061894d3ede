/*
 * Holds a list of listeners of type T and delivers events to them on the Android main thread.
 * dispatchOnMain wraps a Callback in a DispatchTask, which runs inline or is posted through a
 * main-looper Handler. When the task runs, it calls onEvent once per listener; release empties the
 * list and drops queued tasks.
 */
package app.bluetooth.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public abstract class CallbackRegistry<T>{

    public interface Callback<T> {
        void onEvent(T t);
    }

    private final ArrayList<T> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatchOnMain(Callback<T> callback) {
        if (null == callback) return;
        DispatchTask dispatchTask = new DispatchTask(callback);
        // Off the main thread delivery is asynchronous and follows earlier posts; on the main
        // thread every listener runs before this call returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(dispatchTask);
        } else {
            dispatchTask.run();
        }
    }

    public class DispatchTask implements Runnable {
        private final Callback<T> callback;

        public DispatchTask(Callback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callbacks.isEmpty() || null == callback) return;
            // The snapshot lets a listener register or unregister during delivery without breaking
            // the loop; it is taken when the task runs, not when it is posted.
            ArrayList<T> list = new ArrayList<>(callbacks);
            for (T t : list) {
                callback.onEvent(t);
            }
        }
    }

    public void registerCallback(T callback) {
        if (null != callback && !callbacks.contains(callback))
            callbacks.add(callback);
    }

    public void unregisterCallback(T callback) {
        if (null != callback && !callbacks.isEmpty())
            callbacks.remove(callback);
    }

    public void release() {
        callbacks.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
