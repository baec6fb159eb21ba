/*
 * Callback told only when the connected flag actually changes.
 */
package app.wifi.connect;

/**
 * Told when the device gets or loses a Wi-Fi connection.
 */
public interface WifiConnectListener {
    void onConnectChanged(boolean isConnected);
}
