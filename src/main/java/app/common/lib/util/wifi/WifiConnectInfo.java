package app.common.lib.util.wifi;

import app.wifi.core.util.wifi.WifiItem;

/**
 * A Wi-Fi network to connect to, as the connect dialog takes it (see WifiHost).
 */
public interface WifiConnectInfo extends WifiItem {
}
