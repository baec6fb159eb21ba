/*
 * Holds one device found on the network: its IPv4 text, its MAC address and its open port.
 * toString joins them and prints null when the MAC is missing.
 */
package app.util.network.info;

/**
 * A device found on the local network.
 */
public class HostBean {
    public String ipAddress;
    // MAC address from the ARP table, null when the table does not hold it
    public String hardwareAddress;
    // the first port that accepted a connection, -1 when the host was found through the ARP table
    public int openPort = -1;

    public HostBean(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        return "HostBean{" + ipAddress + ", " + hardwareAddress + ", port=" + openPort + "}";
    }
}
