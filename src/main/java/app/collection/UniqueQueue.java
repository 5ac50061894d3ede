/*
 * FIFO queue on a LinkedList that refuses an item already present, compared with equals: add
 * returns false for a duplicate, and poll returns null once the queue is empty.
 */
package app.collection;

import java.util.LinkedList;

public class UniqueQueue<T> {
    private final LinkedList<T> items = new LinkedList<>();

    private boolean contains(T item) {
        return items.contains(item);
    }

    public T poll() {
        return items.poll();
    }

    public void clear() {
        items.clear();
    }

    public boolean add(T item) {
        // The check scans the whole list, so each add costs time in proportion to the queue's
        // length.
        if (contains(item)) {
            return false; // Item already exists in the queue, not added
        }
        return items.add(item);
    }
}
