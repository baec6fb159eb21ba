package app.common.core.event;

/**
 * 手动加速的扫描结果页关闭时发出的事件
 */
public class AccelerateStopEvent {
}
