package com.obdeza.volumebooster.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide bus: post hands each event to every registered listener, in registration order.
 */
public class EventBus {
    public static EventBus instance;
    public List<EventListener> listeners = new ArrayList<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void post(Object event) {
        // A copy, so a listener may register or unregister while the event is handed on.
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }
}
