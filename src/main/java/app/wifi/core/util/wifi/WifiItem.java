package app.wifi.core.util.wifi;

import java.io.Serializable;

/**
 * A Wi-Fi network that can travel in a Bundle (see WifiHost).
 */
public interface WifiItem extends Serializable {
}
