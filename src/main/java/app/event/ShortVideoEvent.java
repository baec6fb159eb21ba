/*
 * Immutable event carrying one home entry's key, cleanable byte size and whether it was already
 * cleaned.
 */
package app.event;

/**
 * 首页功能入口的状态: key 为入口, size 为可清理的大小, cleaned 为是否已清理过
 */
public class ShortVideoEvent {
    public final String key;
    public final long size;
    public final boolean cleaned;

    public ShortVideoEvent(String key, long size, boolean cleaned) {
        this.key = key;
        this.size = size;
        this.cleaned = cleaned;
    }
}
