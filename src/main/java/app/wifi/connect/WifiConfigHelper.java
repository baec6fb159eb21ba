/*
 * Builds, finds, enables and removes saved WifiConfiguration entries for a WifiHost, matching them
 * by the host's SSID in quotes. Every call goes through findConfig, so only the first saved entry
 * of an SSID is ever touched.
 */
package app.wifi.connect;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Saved network configurations: create one for a host, find, enable or forget the saved one.
 */
public class WifiConfigHelper {

    /**
     * Saves a configuration for the host with the password (none for an open network), replacing
     * an earlier one of the same SSID. Returns its network id, -1 when the system refuses it.
     */
    public static int createConfig(WifiManager wifiManager, WifiHost host, String password) {
        // An earlier entry of the same SSID is removed first, so the new password does not sit
        // beside an old one.
        WifiConfiguration old = findConfig(wifiManager, host);
        if (old != null) {
            wifiManager.removeNetwork(old.networkId);
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + host.SSID() + "\"";
        // A null or empty password gets the open setup even on an encrypted host, and an open host
        // ignores any password given.
        if (!host.isEncrypt() || TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (host.isWep()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            // The WEP password goes into key slot 0 in quotes, and slot 0 is also set as the one
            // used to send.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
        } else {
            // Every other encrypted host gets the password as a quoted pre-shared key.
            config.preSharedKey = "\"" + password + "\"";
        }
        return wifiManager.addNetwork(config);
    }

    public static WifiConfiguration findConfig(WifiManager wifiManager, WifiHost host) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs == null) {
            return null;
        }
        // Saved SSIDs carry quotes, so the host's bare SSID is quoted before the exact comparison.
        // A null list from the system means nothing is found.
        String quoted = "\"" + host.SSID() + "\"";
        for (WifiConfiguration config : configs) {
            if (quoted.equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    public static boolean enableSavedNetwork(WifiManager wifiManager, WifiHost host) {
        WifiConfiguration config = findConfig(wifiManager, host);
        // enableNetwork with true also disables the other saved networks. The result is false when
        // nothing is saved for the host.
        return config != null && wifiManager.enableNetwork(config.networkId, true);
    }

    /**
     * Forgets the saved network of the host. False when none is saved or the system refuses.
     */
    public static boolean removeSavedNetwork(WifiManager wifiManager, WifiHost host) {
        WifiConfiguration config = findConfig(wifiManager, host);
        return config != null && wifiManager.removeNetwork(config.networkId);
    }
}
