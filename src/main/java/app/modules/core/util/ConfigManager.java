/*
 * A stateless singleton whose init only calls BaseConfigManager's requestBaseConfig.
 */
package app.modules.core.util;

import com.box.wifihomelib.config.BaseConfigManager;

/**
 * 启动时在后台线程请求基础配置 (广告开关、广告源)。
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        BaseConfigManager.getInstance().requestBaseConfig();
    }
}
