/*
 * Thin wrappers over the default greenrobot EventBus. sendEvent posts an EventBusEvent to every
 * registered subscriber method whose parameter type accepts it.
 */
package com.caltezo.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    /** Registering twice or unregistering an unknown subscriber is ignored. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(EventBusEvent event) {
        EventBus.getDefault().post(event);
    }
}
