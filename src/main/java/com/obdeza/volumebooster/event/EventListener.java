/*
 * The single callback EventBus calls with every posted event, whatever its type.
 */
package com.obdeza.volumebooster.event;

public interface EventListener {
    void onEvent(Object event);
}
