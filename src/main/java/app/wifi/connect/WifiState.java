/*
 * Maps the platform's Wi-Fi radio state numbers to enum values for the listeners.
 */
package app.wifi.connect;

import android.net.wifi.WifiManager;

/**
 * State of the Wi-Fi radio.
 */
public enum WifiState {
    DISABLED, DISABLING, ENABLED, ENABLING, UNKNOWN;

    /**
     * From WifiManager.WIFI_STATE_*.
     */
    public static WifiState valueOf(int state) {
        // An int overload beside the enum's own valueOf(String). Any number not listed,
        // WIFI_STATE_UNKNOWN included, becomes UNKNOWN.
        switch (state) {
            case WifiManager.WIFI_STATE_DISABLED:
                return DISABLED;
            case WifiManager.WIFI_STATE_DISABLING:
                return DISABLING;
            case WifiManager.WIFI_STATE_ENABLED:
                return ENABLED;
            case WifiManager.WIFI_STATE_ENABLING:
                return ENABLING;
            default:
                return UNKNOWN;
        }
    }
}
