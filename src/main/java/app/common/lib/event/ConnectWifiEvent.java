package app.common.lib.event;

/**
 * A connection attempt to a Wi-Fi network has started.
 */
public class ConnectWifiEvent {
}
