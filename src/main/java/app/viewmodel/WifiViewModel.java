/*
 * Exposes Wi-Fi state to the UI and passes UI commands back to the connection. The callback
 * methods publish the adapter state, the detailed connection state, the connected host and the
 * list of visible hotspots with postValue, so they may run on any thread. Scanning, connecting and
 * disconnecting are forwarded unchanged to wifiConnection, which onCleared() destroys and sets to
 * null.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.net.NetworkInfo;

import app.wifi.connect.WifiConnectListener;
import app.wifi.connect.WifiConnection;
import app.wifi.connect.WifiConnectionListener;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiHost;
import app.wifi.connect.WifiHostListener;
import app.wifi.connect.WifiState;
import app.wifi.connect.WifiStateListener;

import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.List;

/**
 * Passes each WifiConnection callback into its own MutableLiveData field. It registers for all four
 * listener kinds here and destroys the connection in onCleared().
 */
public class WifiViewModel extends AndroidViewModel implements WifiConnectListener,
        WifiStateListener, WifiHostListener, WifiConnectionListener {

    public final MutableLiveData<WifiState> wifiStateData;
    public final MutableLiveData<NetworkInfo.DetailedState> detailedStateData;
    public final MutableLiveData<WifiHost> connectedHostData;//已连接的host
    /**
     * Replaced as a whole on each onWifiChanged, holding the list as the connection passed it.
     */
    public final MutableLiveData<List<WifiHost>> hostListData;//wifi热点列表

    /**
     * Non-null from construction until onCleared().
     */
    public WifiConnection wifiConnection;

    public WifiViewModel(@NonNull Application application) {
        super(application);
        wifiStateData = new MutableLiveData<>();
        detailedStateData = new MutableLiveData<>();
        connectedHostData = new MutableLiveData<>();
        hostListData = new MutableLiveData<>();
        wifiConnection = WifiConnector.create(application);
        wifiConnection.addConnectListener(this);
        wifiConnection.addStateListener(this);
        wifiConnection.addHostListener(this);
        wifiConnection.addConnectionListener(this);
    }

    @Override
    public void onWifiChanged(List<WifiHost> list) {
        JkLogUtils.d("WifiViewModel", "onWifiChanged", list);
        hostListData.postValue(list);
    }

    @Override
    public void onStateChanged(WifiState wifiState) {
        JkLogUtils.d("WifiViewModel", "onStateChanged", wifiState);
        wifiStateData.postValue(wifiState);
    }

    @Override
    public void onDetailedStateChanged(NetworkInfo.DetailedState detailedState) {
        detailedStateData.postValue(detailedState);
    }

    @Override
    public void onConnectChanged(boolean isConnected) {
        JkLogUtils.d("WifiViewModel", "onConnectChanged", isConnected);
        if (isConnected) {
            // The host is read from the connection at the moment the connect event arrives.
            connectedHostData.postValue(wifiConnection.getConnectedHost());
        } else {
            // Null signals that no hotspot is connected.
            connectedHostData.postValue(null);
        }

    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (wifiConnection != null) {
            wifiConnection.destroy();
            wifiConnection = null;
        }

    }

    /**
     * 获取已连接的热点
     */
    public WifiHost getConnectedHost() {
        // Like the methods below, must not run after onCleared(), because wifiConnection is then
        // null and this throws NullPointerException.
        return wifiConnection.getConnectedHost();
    }

    /**
     * 开始扫描热点
     */
    public void startScan() {
        wifiConnection.startScan();
    }

    /**
     * 停止扫描热点
     */
    public void stopScan() {
        wifiConnection.stopScan();
    }

    /**
     * 连接到热点
     */
    public boolean connectWithPassword(WifiHost wifiHost, String password) {
        // Returns whatever the connection reports for the request; what true means is decided by
        // WifiConnection.
        return wifiConnection.connectWithPassword(wifiHost, password);
    }

    /**
     * 连接到热点
     */
    public boolean connect(WifiHost host) {
        return wifiConnection.connect(host);
    }

    /**
     * 取消连接 wifi
     */
    public boolean disconnect(WifiHost host) {
        // The host argument is passed through, so the connection decides which network to drop.
        return wifiConnection.disconnect(host);
    }
}
