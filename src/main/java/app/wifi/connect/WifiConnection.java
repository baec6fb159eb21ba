/*
 * Declares what a Wi-Fi link offers: listener registration, the connected host, radio, scan and
 * connect calls, and destroy. Listeners can be added but not removed one by one, and destroy drops
 * them all.
 */
package app.wifi.connect;

/**
 * A Wi-Fi link: the nearby hosts, the radio state and the connection, with calls to connect and
 * forget.
 */
public interface WifiConnection {

    void addConnectListener(WifiConnectListener listener);

    void addStateListener(WifiStateListener listener);

    void addHostListener(WifiHostListener listener);

    void addConnectionListener(WifiConnectionListener listener);

    /**
     * The host of the current connection, or null when not connected.
     */
    WifiHost getConnectedHost();

    void enableWifi();

    void startScan();

    void stopScan();

    boolean connect(WifiHost host);

    boolean connectWithPassword(WifiHost host, String password);

    boolean connectSaved(WifiHost host);

    /**
     * Forgets the saved network of the host.
     */
    boolean disconnect(WifiHost host);

    void destroy();
}
