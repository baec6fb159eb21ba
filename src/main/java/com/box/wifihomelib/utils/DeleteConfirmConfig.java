/*
 * Process-wide singleton whose isEnabled reads AppConfig's delete-allowed flag on every call, so
 * the value is never cached here.
 */
package com.box.wifihomelib.utils;

import app.util.AppConfig;

/**
 * 删除确认的开关, 与 AppConfig 的删除开关是同一个
 */
public class DeleteConfirmConfig {
    private static final DeleteConfirmConfig INSTANCE = new DeleteConfirmConfig();

    public static DeleteConfirmConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return AppConfig.getInstance().isDeleteAllowed();
    }
}
