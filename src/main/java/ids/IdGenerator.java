package ids;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids of requests and responses, increasing from 1.
 */
public class IdGenerator {
    public static final AtomicLong counter = new AtomicLong();

    public static long next() {
        return counter.incrementAndGet();
    }
}
