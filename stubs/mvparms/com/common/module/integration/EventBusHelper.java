// Stand-in for the MVPArms framework (not served): keeps the objects registered for events.
// Nothing in the app subscribes (every screen keeps useEventBus() false), so no event is
// dispatched here.
package com.common.module.integration;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();
    private final Set<Object> mSubscribers = Collections.newSetFromMap(new IdentityHashMap<>());

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        mSubscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }
}
