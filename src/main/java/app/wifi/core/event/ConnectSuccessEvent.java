package app.wifi.core.event;

import app.common.lib.event.ConnectWifiEvent;

/**
 * The system took the network and password of the connect dialog; the attempt has started, so
 * subscribers of ConnectWifiEvent hear it too.
 */
public class ConnectSuccessEvent extends ConnectWifiEvent {
}
