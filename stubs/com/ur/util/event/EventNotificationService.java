// Stand-in for the host's library type of this name (not the host's code): a small working replacement.
package com.ur.util.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners registered under their listener type hear every notification sent to that type.
 */
public final class EventNotificationService {
    private static final Map<Class<?>, List<Object>> LISTENERS = new ConcurrentHashMap<>();

    private EventNotificationService() {
    }

    public static <L> void register(Class<L> listenerType, L listener) {
        LISTENERS.computeIfAbsent(listenerType, type -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static <L> void unregister(Class<L> listenerType, L listener) {
        LISTENERS.getOrDefault(listenerType, new CopyOnWriteArrayList<>()).remove(listener);
    }

    public static <L> void notify(Class<L> listenerType, NotificationStrategy<L> strategy) {
        for (Object listener : LISTENERS.getOrDefault(listenerType, List.of())) {
            strategy.notify(listenerType.cast(listener));
        }
    }
}
