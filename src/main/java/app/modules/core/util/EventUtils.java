/*
 * Wraps EventBus's default instance; post reaches every registered subscriber that has a method
 * for the event's type.
 */
package app.modules.core.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: EventBus's default bus.
 */
public class EventUtils {
    public static void register(Object subscriber) {
        // EventBus throws when an object registers twice, so a repeated register is skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
