/*
 * Carries a single show flag, which is fixed when the event is constructed.
 */
package com.box.wifihomelib.event;

/**
 * 深度清理事件: 打开一个深度清理入口时发出
 */
public class DeepCleanEvent {
    public boolean show;

    public DeepCleanEvent(boolean show) {
        this.show = show;
    }
}
