/*
 * Wraps WifiManager to switch Wi-Fi on, start scans and join networks. connectWithPassword returns
 * true at once when the host's SSID equals the current connection's SSID; otherwise it builds a
 * configuration through WifiConfigHelper, enables that network id and shows a connecting message.
 * connectSaved re-enables a stored network and then refreshes, and getCurrentSsid strips quotes
 * from the current SSID.
 */
package app.wifi.connect;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiConnector extends BaseWifiConnection {

    public WifiConnector(Context context) {
        super(context);
    }

    public static WifiConnection create(Context context) {
        return new WifiConnector(context);
    }

    /**
     * 连接网络
     */
    @Override
    public boolean connect(WifiHost host) {
        // A null password is passed straight to WifiConfigHelper.createConfig.
        boolean ret = connectWithPassword(host, null);
        showConnecting(host.SSID(), "开始连接...");
        return ret;
    }

    @Override
    public void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            // Only switches Wi-Fi on when it is off, so repeated calls change nothing.
            wifiManager.setWifiEnabled(true);
        }
    }

    @Override
    public void startScan() {
        wifiManager.startScan();
    }

    public static String getCurrentSsid(Context context){
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null) {
            // Android wraps UTF-8 SSIDs in double quotes; removing every quote turns a reported
            // "MyNet" in quotes into MyNet.
            return info.getSSID().replace("\"", "");
        }
        return null;
    }

    @Override
    public boolean connectWithPassword(WifiHost host, String password) {
        if (wifiManager.getConnectionInfo() != null) {
            if (host.SSID().equals(wifiManager.getConnectionInfo().getSSID())) {
                return true;
            }
        }
        int id = WifiConfigHelper.createConfig(wifiManager, host, password);
        // Passing true asks the system to attempt this network now rather than only marking it
        // enabled.
        boolean ret = wifiManager.enableNetwork(id, true);
        showConnecting(host.SSID(), "开始连接...");
        return ret;
    }

    @Override
    public boolean connectSaved(WifiHost host) {
        boolean ret = WifiConfigHelper.enableSavedNetwork(wifiManager, host);
        refresh();
        return ret;
    }
}
