/*
 * Callback given the whole sorted host list after each rebuild.
 */
package app.wifi.connect;

import java.util.List;

/**
 * Told when the list of nearby hosts changes.
 */
public interface WifiHostListener {
    void onWifiChanged(List<WifiHost> list);
}
