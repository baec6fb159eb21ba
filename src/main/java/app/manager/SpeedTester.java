/*
 * Contract for a network test whose single result, or error text, arrives on a background thread.
 */
package app.manager;

/**
 * 网络测速: 延迟和下载速度, 结果经 SpeedTesterListener 回调(在后台线程)。
 */
public interface SpeedTester {

    /** 下载测速, 结果为每秒字节数 */
    void startProbe(SpeedTesterListener listener);

    /** 延迟测试, 结果为毫秒 */
    void startSpeedTest(SpeedTesterListener listener);

    /** 停止进行中的测试, 之后不再回调 */
    void cancel();

    interface SpeedTesterListener {
        void onResult(long result);

        void onError(String message);
    }
}
