/*
 * Thread-safe form of UniqueQueue: poll, clear and add each run under one private lock, so the
 * duplicate check and the insertion inside add cannot interleave with another thread's call.
 */
package app.collection;

public class SyncUniqueQueue<T> extends UniqueQueue<T> {
    private final Object lock = new Object();

    @Override
    public T poll() {
        synchronized (lock) {
            return super.poll();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            super.clear();
        }
    }

    @Override
    public boolean add(T item) {
        synchronized (lock) {
            return super.add(item);
        }
    }
}
