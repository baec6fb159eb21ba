package app.modules.core.event;

/**
 * 回到主界面时发出, 让首页刷新状态。
 */
public class RefreshEvent {
}
