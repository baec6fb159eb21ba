/*
 * Callback told the connection step of every network-state broadcast.
 */
package app.wifi.connect;

import android.net.NetworkInfo;

/**
 * Told each step of a connection (scanning, authenticating, connected, disconnected ...).
 */
public interface WifiConnectionListener {
    void onDetailedStateChanged(NetworkInfo.DetailedState detailedState);
}
