/*
 * Callback told each radio state change, before any host list rebuild.
 */
package app.wifi.connect;

/**
 * Told when the Wi-Fi radio is switched on or off.
 */
public interface WifiStateListener {
    void onStateChanged(WifiState wifiState);
}
