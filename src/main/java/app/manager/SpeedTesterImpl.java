/*
 * Runs one test at a time on a fresh worker thread: the latency test fetches /ping, the download
 * test fetches /download with a fixed size. Starting a test or calling cancel drops the previous
 * worker and disconnects its connection. The worker reports only while it is still the current
 * one, so a cancelled or replaced test never calls back.
 */
package app.manager;

import app.modules.core.context.AppContext;
import app.modules.core.util.SpUtils;

import com.box.wifihomelib.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 经 HTTP 测速: 延迟为一次小请求的往返时间, 下载速度为下载一段数据的每秒字节数。
 * 测速服务器的地址取偏好 "speed_test_server", 没有时取字符串资源 speed_test_server。
 */
public class SpeedTesterImpl implements SpeedTester {
    public static final String KEY_SERVER = "speed_test_server";
    /** 下载测速的数据量 */
    public static final int DOWNLOAD_SIZE = 8 * 1024 * 1024;
    public static final int TIMEOUT = 10000;

    /**
     * Both are volatile because the caller thread writes them in cancel and start while the worker
     * reads them.
     */
    private volatile Thread worker;
    private volatile HttpURLConnection connection;

    public static String getServer() {
        // A value saved under KEY_SERVER overrides the built-in address, and it is read again for
        // every request, so a change takes effect on the next test.
        return SpUtils.prefs().getString(KEY_SERVER, AppContext.getResources().getString(R.string.speed_test_server));
    }

    @Override
    public void startProbe(final SpeedTesterListener listener) {
        start(listener, false);
    }

    @Override
    public void startSpeedTest(final SpeedTesterListener listener) {
        start(listener, true);
    }

    private void start(final SpeedTesterListener listener, final boolean delay) {
        // Cancelling first clears worker and disconnects any open request, so the old thread's
        // result is dropped.
        cancel();
        worker = new Thread("SpeedTester") {
            @Override
            public void run() {
                try {
                    long result = delay ? measureDelay() : measureDownload();
                    // A stale thread whose worker was replaced or cleared skips the callback; only
                    // the current test reports.
                    if (worker == this) {
                        listener.onResult(result);
                    }
                } catch (IOException e) {
                    // Only IOException is reported; other runtime failures end the thread without
                    // a callback.
                    if (worker == this) {
                        listener.onError(String.valueOf(e));
                    }
                }
            }
        };
        worker.start();
    }

    /** 毫秒, 不足 1 毫秒的部分进为 1 */
    private long measureDelay() throws IOException {
        long begin = System.nanoTime();
        read(open("/ping"), null);
        // Rounds up to whole milliseconds: 1,500,000 ns gives (1,500,000 + 999,999) / 1,000,000 =
        // 2 ms.
        return (System.nanoTime() - begin + 999999) / 1000000;
    }

    /** 每秒字节数 */
    private long measureDownload() throws IOException {
        long begin = System.nanoTime();
        long bytes = read(open("/download?size=" + DOWNLOAD_SIZE), new byte[64 * 1024]);
        // At least 1 ns avoids division by zero. E.g. 8,388,608 bytes in 2,000,000,000 ns gives
        // 4,194,304 bytes per second; with 8 MiB the product stays within long range.
        long nanos = Math.max(1, System.nanoTime() - begin);
        return bytes * 1000000000L / nanos;
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(getServer() + path).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        conn.setUseCaches(false);
        // Kept so that cancel can disconnect the request in flight from another thread.
        connection = conn;
        return conn;
    }

    private long read(HttpURLConnection conn, byte[] buffer) throws IOException {
        try (InputStream in = conn.getInputStream()) {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            long total = 0;
            int n;
            // The latency test only drains the small body into a 256-byte scratch buffer; the byte
            // count is ignored there.
            byte[] buf = buffer == null ? new byte[256] : buffer;
            while ((n = in.read(buf)) != -1) {
                total += n;
            }
            return total;
        } finally {
            // Disconnects even on error, so each request holds no open connection afterwards.
            conn.disconnect();
        }
    }

    @Override
    public void cancel() {
        // Clearing worker first makes a running thread skip its callback, even if disconnecting
        // makes it fail.
        worker = null;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
