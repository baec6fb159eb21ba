/*
 * Scans the address range on a pool of 32 threads. doInBackground queues one CheckHost per address
 * and waits for the pool. Each CheckHost probes a few TCP ports, looks the address up in the ARP
 * table, then reports a found host, or a bare progress tick, through publishProgress. start, end,
 * done, isCancelled and publishProgress are inherited through WifiScanner.
 */
package app.util;

import app.util.network.info.HostBean;
import app.util.network.info.NetworkHelper;
import app.viewmodel.WifiAntiRubViewModel;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Walks the range start..end and finds the live hosts: one that accepts a connection on a common
 * port, or that the system's ARP table has a MAC address for after the attempt.
 */
public class WifiScanTask extends WifiScanner {
    public static final int[] PORTS = {80, 443, 22, 139, 445, 554, 8080, 62078};
    /**
     * Connect timeout in milliseconds per port; with eight ports, a silent host takes up to 2.4 s.
     */
    public static final int TIMEOUT = 300;
    public static final int THREADS = 32;

    public WifiScanTask(WifiAntiRubViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        // Cancelling stops the queueing; tasks already queued check it again when they start.
        for (long i = start; i <= end && !isCancelled(); i++) {
            pool.execute(new CheckHost(NetworkHelper.longToIp(i)));
        }
        pool.shutdown();
        try {
            // Polls once a second; once cancelled, shutdownNow interrupts running probes, and the
            // loop keeps waiting until they end.
            while (!pool.awaitTermination(1, TimeUnit.SECONDS)) {
                if (isCancelled()) {
                    pool.shutdownNow();
                }
            }
        } catch (InterruptedException e) {
            // If this thread is interrupted, the pool is stopped and the method returns without
            // waiting.
            pool.shutdownNow();
        }
        return null;
    }

    /**
     * The port that accepts a connection, -1 when none does.
     */
    public static int findOpenPort(String address) {
        for (int port : PORTS) {
            Socket socket = new Socket();
            try {
                // Only a completed connection counts; a refusal or timeout moves on to the next
                // port, and finally closes the socket either way.
                socket.connect(new InetSocketAddress(address, port), TIMEOUT);
                return port;
            } catch (IOException ignored) {
            } finally {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        return -1;
    }

    /**
     * The MAC address the ARP table holds for the address, null when none (or the table cannot be
     * read).
     */
    public static String readHardwareAddress(String address) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                // Columns are IP, type, flags, then MAC. The header line never matches an address,
                // and an entry whose MAC is all zeros is passed over.
                if (fields.length >= 4 && fields[0].equals(address) && !"00:00:00:00:00:00".equals(fields[3])) {
                    return fields[3];
                }
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public class CheckHost implements Runnable {
        public final String address;

        public CheckHost(String address) {
            this.address = address;
        }

        @Override
        public void run() {
            if (isCancelled()) {
                return;
            }
            int port = findOpenPort(address);
            // Read after the probe, whose connect attempts make the system resolve the address, so
            // a host with every port closed can still be found by its MAC.
            String mac = readHardwareAddress(address);
            // Counted for every address, found or not, so the count reaches the size of the range.
            done.incrementAndGet();
            if (port != -1 || mac != null) {
                HostBean host = new HostBean(address);
                host.openPort = port;
                host.hardwareAddress = mac;
                publishProgress(host);
            } else {
                // With no values, this is a progress tick only.
                publishProgress();
            }
        }
    }
}
