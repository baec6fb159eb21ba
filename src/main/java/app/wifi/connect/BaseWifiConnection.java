/*
 * Turns the system's Wi-Fi broadcasts into listener calls and a sorted host list. The constructor
 * registers WifiReceiver for radio state, scan results and network state, and each broadcast goes
 * to onWifiStateChanged, refresh or onNetworkStateChanged. Those update connectedHost, connected
 * and the connecting text before calling refresh, which merges the last scan results with
 * connectedHost and hands the list to every host listener. Subclasses supply the radio, scan and
 * connect calls of WifiConnection. destroy must be called to unregister the receiver and drop all
 * listeners.
 */
package app.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the system's Wi-Fi broadcasts (radio state, scan results, connection steps), keeps the
 * nearby hosts and the connected one, and tells the listeners.
 */
public abstract class BaseWifiConnection implements WifiConnection {
    public final Context context;
    public final WifiManager wifiManager;
    public final List<WifiConnectListener> connectListeners = new ArrayList<>();
    public final List<WifiStateListener> stateListeners = new ArrayList<>();
    public final List<WifiHostListener> hostListeners = new ArrayList<>();
    public final List<WifiConnectionListener> connectionListeners = new ArrayList<>();
    public final BroadcastReceiver receiver = new WifiReceiver();

    /**
     * Set only by onNetworkStateChanged and cleared when the radio turns off. refresh puts it in
     * the list in place of its scanned entry.
     */
    public WifiHost connectedHost;
    /**
     * The last connected flag told to connect listeners, so they hear only changes. It starts
     * false, so the first connected broadcast is reported.
     */
    public boolean connected;
    // the host being connected and the text shown under it
    public String connectingSsid;
    public String connectingText;

    public BaseWifiConnection(Context context) {
        // The application context is kept so the receiver registration does not hold an Activity.
        // destroy unregisters from this same context.
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.context.registerReceiver(receiver, filter);
    }

    @Override
    public void addConnectListener(WifiConnectListener listener) {
        connectListeners.add(listener);
    }

    @Override
    public void addStateListener(WifiStateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void addHostListener(WifiHostListener listener) {
        hostListeners.add(listener);
    }

    @Override
    public void addConnectionListener(WifiConnectionListener listener) {
        connectionListeners.add(listener);
    }

    @Override
    public WifiHost getConnectedHost() {
        return connectedHost;
    }

    /**
     * The system has no call to stop a scan under way; its results still refresh the list.
     */
    @Override
    public void stopScan() {
    }

    /**
     * Forgets the host's saved network; the system then drops the connection to it.
     */
    @Override
    public boolean disconnect(WifiHost host) {
        // The list is rebuilt even when the removal fails, so listeners still get a fresh list.
        boolean ret = WifiConfigHelper.removeSavedNetwork(wifiManager, host);
        refresh();
        return ret;
    }

    /**
     * Shows the text under the host of that SSID until the connection attempt ends.
     */
    public void showConnecting(String ssid, String text) {
        // refresh reads both values. onNetworkStateChanged clears the SSID once the attempt
        // connects, disconnects or fails, and that hides the text.
        connectingSsid = ssid;
        connectingText = text;
        refresh();
    }

    /**
     * Rebuilds the host list from the last scan results: one host per SSID (the strongest), the
     * connected one first, then by signal.
     */
    public void refresh() {
        Map<String, WifiHost> map = new LinkedHashMap<>();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                // Results without an SSID are dropped, so networks with no name never appear in
                // the list.
                if (TextUtils.isEmpty(result.SSID)) {
                    continue;
                }
                WifiHost old = map.get(result.SSID);
                // Keeps the strongest result per SSID. "Home" at -70 then at -60 keeps the -60
                // one, and on equal levels the first one seen stays.
                if (old == null || old.level < result.level) {
                    map.put(result.SSID, new WifiHost(result));
                }
            }
        }
        if (connectedHost != null) {
            // A host built from WifiInfo has empty capabilities, so the scanned ones are copied
            // for the security text and encryption checks. The connected host then replaces its
            // scanned entry, or is added if the scan missed it.
            WifiHost scanned = map.get(connectedHost.SSID());
            if (scanned != null) {
                connectedHost.capabilities = scanned.capabilities;
            }
            map.put(connectedHost.SSID(), connectedHost);
        }
        List<WifiHost> list = new ArrayList<>(map.values());
        for (WifiHost host : list) {
            // Every host is reset, so only the one whose SSID matches connectingSsid shows
            // connectingText. A null connectingSsid clears them all.
            host.state = host.SSID().equals(connectingSsid) ? connectingText : null;
        }
        Collections.sort(list, new HostComparator());
        // Listeners are called over a copy, so one may add a listener during the call without a
        // ConcurrentModificationException.
        for (WifiHostListener listener : new ArrayList<>(hostListeners)) {
            listener.onWifiChanged(list);
        }
    }

    @Override
    public void destroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so a second destroy passes quietly and still clears the lists.
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        connectListeners.clear();
        stateListeners.clear();
        hostListeners.clear();
        connectionListeners.clear();
    }

    public void onWifiStateChanged(int state) {
        WifiState wifiState = WifiState.valueOf(state);
        for (WifiStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(wifiState);
        }
        // State listeners hear the change first. Only a disabled radio clears the connected host
        // and rebuilds the list.
        if (wifiState == WifiState.DISABLED) {
            connectedHost = null;
            refresh();
        }
    }

    /**
     * The connected host is set before the listeners hear the step, so they can ask for it.
     */
    public void onNetworkStateChanged(NetworkInfo info) {
        boolean isConnected = info.isConnected();
        // A new host is built from getConnectionInfo on each connected broadcast, so its level and
        // link speed are current. A null connection info leaves it null even while connected.
        connectedHost = isConnected && wifiManager.getConnectionInfo() != null
                ? new WifiHost(wifiManager.getConnectionInfo()) : null;
        NetworkInfo.DetailedState detailedState = info.getDetailedState();
        // These end states finish a connection attempt, so the connecting text disappears at the
        // refresh below.
        if (detailedState == NetworkInfo.DetailedState.CONNECTED
                || detailedState == NetworkInfo.DetailedState.DISCONNECTED
                || detailedState == NetworkInfo.DetailedState.FAILED) {
            connectingSsid = null;
        }
        for (WifiConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onDetailedStateChanged(detailedState);
        }
        // Connect listeners hear only real changes of the connected flag. The detailed-state
        // listeners above hear every step.
        if (isConnected != connected) {
            connected = isConnected;
            for (WifiConnectListener listener : new ArrayList<>(connectListeners)) {
                listener.onConnectChanged(isConnected);
            }
        }
        refresh();
    }

    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra defaults to WIFI_STATE_UNKNOWN, which becomes WifiState.UNKNOWN.
                onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                refresh();
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Network broadcasts without network info are ignored.
                if (info != null) {
                    onNetworkStateChanged(info);
                }
            }
        }
    }

    public static class HostComparator implements Comparator<WifiHost> {
        @Override
        public int compare(WifiHost a, WifiHost b) {
            // The connected host sorts first, and the rest go by level, strongest first.
            // compare(-50, -70) gives -70 - (-50) = -20, so -50 comes first.
            if (a.isConnected() != b.isConnected()) {
                return a.isConnected() ? -1 : 1;
            }
            return b.level - a.level;
        }
    }
}
