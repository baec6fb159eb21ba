/*
 * Reports whether the system marks the device as low-RAM, reading ActivityManager through the
 * shared AppContext.
 */
package com.box.common.device;

import android.app.ActivityManager;
import android.content.Context;

import app.modules.core.context.AppContext;

/**
 * 设备情况
 */
public class DeviceChecks {
    /** 系统标记的低内存设备 */
    public static boolean isLowEndDevice() {
        ActivityManager manager = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        return manager.isLowRamDevice();
    }
}
