/*
 * Holds one network's scan or connection values and derives the texts shown for it: name, signal
 * strength, security and the detail rows. The ScanResult constructor fills the radio fields. The
 * WifiInfo constructor also sets connected, IP and link speed but leaves capabilities empty, so
 * BaseWifiConnection.refresh copies them from the scan. refresh also sets state to the connecting
 * text.
 */
package app.wifi.connect;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;

import app.common.lib.util.wifi.WifiConnectInfo;

import com.box.wifihomelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A nearby Wi-Fi network (hotspot) from a scan result, and the current connection when it is this
 * one.
 */
public class WifiHost implements WifiConnectInfo {
    public String ssid;
    public String bssid;
    /**
     * Never null, so the contains checks below cannot throw. An empty string reads as an open
     * network.
     */
    public String capabilities = "";
    public int level;
    public int frequency;
    public boolean connected;
    public int ipAddress;
    public int linkSpeed;
    /**
     * Text shown while connecting ("开始连接..."), null otherwise.
     */
    public String state;

    public WifiHost(ScanResult result) {
        ssid = result.SSID;
        bssid = result.BSSID;
        capabilities = result.capabilities == null ? "" : result.capabilities;
        level = result.level;
        frequency = result.frequency;
    }

    /**
     * The connected network as WifiInfo reports it, without the quotes around its SSID.
     */
    public WifiHost(WifiInfo info) {
        // WifiInfo gives the SSID in quotes. Stripping them lets it match a scan result's SSID in
        // refresh.
        ssid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        bssid = info.getBSSID();
        level = info.getRssi();
        frequency = info.getFrequency();
        connected = true;
        ipAddress = info.getIpAddress();
        linkSpeed = info.getLinkSpeed();
    }

    public String SSID() {
        return ssid;
    }

    /**
     * The name to show: the SSID, or a word for a hidden network.
     */
    public String name() {
        return TextUtils.isEmpty(ssid) ? "隐藏网络" : ssid;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isEncrypt() {
        // Any one of these markers counts as encrypted. An empty capabilities string, as on a
        // fresh host built from WifiInfo, reads as open.
        return capabilities.contains("WEP") || capabilities.contains("PSK")
                || capabilities.contains("EAP") || capabilities.contains("SAE");
    }

    public boolean isWep() {
        return capabilities.contains("WEP");
    }

    /**
     * 信号强度：强、中、弱
     */
    public String signalText() {
        // Levels at or above -55 are 强, and levels down to -70 are 中. For example, -50 dBm is 强,
        // -60 is 中 and -80 is 弱.
        if (level >= -55) {
            return "强";
        } else if (level >= -70) {
            return "中";
        }
        return "弱";
    }

    public String securityText() {
        // The first match wins. SAE is checked before RSN, so a string holding both reads WPA3.
        // RSN or WPA2 is checked before WPA because "WPA2" also contains "WPA".
        if (capabilities.contains("SAE")) {
            return "WPA3";
        } else if (capabilities.contains("EAP")) {
            return "802.1x EAP";
        } else if (capabilities.contains("RSN") || capabilities.contains("WPA2")) {
            return "WPA2 PSK";
        } else if (capabilities.contains("WPA")) {
            return "WPA PSK";
        } else if (capabilities.contains("WEP")) {
            return "WEP";
        }
        return "开放";
    }

    /**
     * The rows of the detail page: label and value.
     */
    public List<Pair<String, String>> createArgsList(Context context) {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>(context.getString(R.string.wifi_arg_signal), signalText() + " (" + level + "dBm)"));
        list.add(new Pair<>(context.getString(R.string.wifi_arg_security), securityText()));
        // The frequency row appears only when the frequency is known. 2437 MHz shows 2.4G and 5180
        // MHz shows 5G.
        if (frequency > 0) {
            list.add(new Pair<>(context.getString(R.string.wifi_arg_frequency), (frequency > 4900 ? "5G" : "2.4G") + " (" + frequency + "MHz)"));
        }
        if (!TextUtils.isEmpty(bssid)) {
            list.add(new Pair<>(context.getString(R.string.wifi_arg_mac), bssid));
        }
        // IP and speed rows appear only for the connected host, the only one whose ipAddress and
        // linkSpeed are set.
        if (connected) {
            list.add(new Pair<>(context.getString(R.string.wifi_arg_ip), Formatter.formatIpAddress(ipAddress)));
            list.add(new Pair<>(context.getString(R.string.wifi_arg_speed), linkSpeed + "Mbps"));
        }
        return list;
    }

    @Override
    public String toString() {
        return "WifiHost{" + ssid + ", " + bssid + ", " + level + ", connected=" + connected + "}";
    }
}
