/*
 * Answers whether an ad location may show by looking up its code in the ad_switch map of the
 * cached base config.
 */
package com.box.wifihomelib.config.control;

import com.box.wifihomelib.config.BaseConfigManager;
import com.box.wifihomelib.entity.BaseConfigEntity;

/**
 * 广告位开关: 位置码在缓存的基础配置里开着才展示广告
 */
public class ControlManager {
    private static final ControlManager INSTANCE = new ControlManager();

    private ControlManager() {
    }

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public boolean canShow(String locationCode) {
        BaseConfigEntity entity = BaseConfigManager.getInstance().getCacheBaseConfigEntity();
        if (entity == null) {
            return false;
        }
        Integer value = entity.getAdSwitch().get(locationCode);
        // Only exactly 1 counts as on: no config, an absent code, 0 or 2 all give false. The null
        // check also avoids unboxing null.
        return value != null && value == 1;
    }
}
