/*
 * Carries one fixed int whose meaning the poster and subscriber agree on.
 */
package app.modules.core.util;

/**
 * An int-coded event on the event bus.
 */
public class StatusEvent {
    public final int code;

    public StatusEvent(int code) {
        this.code = code;
    }
}
