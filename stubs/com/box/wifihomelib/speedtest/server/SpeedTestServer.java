/* Stand-in for the speed test server (no address is in the files): a small HTTP server for this
 * machine. GET /ping answers at once with an empty body (the delay test), GET /download?size=N
 * sends N bytes (the download test). The app reads its address from the "speed_test_server"
 * preference or the speed_test_server string; start it for a run with
 *   java -cp target/classes com.box.wifihomelib.speedtest.server.SpeedTestServer 8089 */
package com.box.wifihomelib.speedtest.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public class SpeedTestServer {
    private final HttpServer server;

    /** Listens on 127.0.0.1 at the port given (0: any free port). */
    public SpeedTestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ping", exchange -> send(exchange, 0));
        server.createContext("/download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            send(exchange, query != null && query.startsWith("size=") ? Long.parseLong(query.substring(5)) : 0);
        });
        server.setExecutor(Executors.newCachedThreadPool());
    }

    private static void send(HttpExchange exchange, long size) throws IOException {
        exchange.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[64 * 1024];
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }

    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String address = new SpeedTestServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        System.out.println("speed test server at " + address);
    }
}
