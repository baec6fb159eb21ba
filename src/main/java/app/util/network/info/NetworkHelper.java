/*
 * Reads the current Wi-Fi connection and turns its integer address into dotted text. It then finds
 * the network interface that holds that address and takes the interface's name and IPv4 prefix
 * length. refresh must run before loadInterfaceInfo, because loadInterfaceInfo dereferences
 * networkInterface and throws NullPointerException when refresh found no interface. The static
 * helpers convert dotted IPv4 text to and from a 32-bit number held in a long.
 */
package app.util.network.info;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Objects;

/**
 * The Wi-Fi network the device is on: its address, the interface holding it and the prefix
 * length (cidr) of that interface.
 */
public class NetworkHelper {
    public final WifiManager wifiManager;
    public NetworkInterface networkInterface;
    public String ip = "0.0.0.0";
    /**
     * Stays 24 until loadInterfaceInfo finds an IPv4 address on the interface.
     */
    public int cidr = 24;
    public String intf;
    public String ssid;
    public String bssid;

    public NetworkHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Reads the connection's address and finds the interface holding it (null when none does).
     */
    public void refresh() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // Cleared first, so a failed lookup leaves null instead of the previous connection's
        // interface.
        networkInterface = null;
        if (info == null) {
            ip = "0.0.0.0";
            ssid = null;
            bssid = null;
            return;
        }
        ssid = info.getSSID();
        bssid = info.getBSSID();
        // WifiInfo keeps the address in network byte order, lowest byte first
        int address = info.getIpAddress();
        // The lowest byte comes first, so 0x0201A8C0 reads as 192.168.1.2.
        ip = (address & 0xff) + "." + (address >> 8 & 0xff) + "." + (address >> 16 & 0xff) + "." + (address >> 24 & 0xff);
        try {
            InetAddress inetAddress = InetAddress.getByName(ip);
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (Collections.list(ni.getInetAddresses()).contains(inetAddress)) {
                    networkInterface = ni;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup leaves networkInterface null while ip keeps the new
            // address.
            e.printStackTrace();
        }
    }

    /**
     * Takes the interface's name and the prefix length of its IPv4 address.
     */
    public void loadInterfaceInfo() {
        intf = networkInterface.getName();
        for (InterfaceAddress address : networkInterface.getInterfaceAddresses()) {
            // A four-byte address is IPv4; IPv6 entries are skipped, and the first IPv4 entry
            // decides cidr.
            if (address.getAddress().getAddress().length == 4) {
                cidr = address.getNetworkPrefixLength();
                break;
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, cidr, intf, ssid, bssid);
    }

    /**
     * "192.168.1.2" to 3232235778; 0 for text that is no IPv4 address.
     */
    public static long ipToLong(String ip) {
        if (ip == null) {
            return 0;
        }
        // split drops trailing empty strings, so "1.2.3." gives three parts and returns 0.
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return 0;
        }
        long value = 0;
        try {
            for (String part : parts) {
                int octet = Integer.parseInt(part);
                // Text such as "-1" parses but fails this range check, so it also returns 0.
                if (octet < 0 || octet > 255) {
                    return 0;
                }
                // Each octet shifts the earlier value left by 8 bits: 192, 168, 1, 2 gives
                // ((192*256+168)*256+1)*256+2 = 3232235778.
                value = value << 8 | octet;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return value;
    }

    public static String longToIp(long ip) {
        // Inverse of ipToLong, highest byte first, so 3232235778 becomes 192.168.1.2. Bits above
        // the lowest 32 are ignored.
        return (ip >> 24 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip & 0xff);
    }
}
