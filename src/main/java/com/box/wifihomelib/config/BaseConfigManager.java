/*
 * Keeps one process-wide copy of the base config. requestBaseConfig fetches JSON from
 * ConfigServer, and only JSON that parses is stored in preferences and applied.
 * getCacheBaseConfigEntity reads the stored JSON on each call and reparses it only when it differs
 * from cacheJson. cacheEntity and cacheJson are set only together, through apply, which also hands
 * the ad source list to XzAdSdkManager.
 */
package com.box.wifihomelib.config;

import com.box.wifihomelib.config.server.ConfigServer;
import com.box.wifihomelib.entity.BaseConfigEntity;
import com.zenreren.adsdk.core.XzAdSdkManager;
import com.zenreren.adsdk.utils.JkLogUtils;

import org.json.JSONException;

import app.modules.core.util.SpUtils;

/**
 * 基础配置: 启动时向服务端请求并缓存, 广告位配置交给广告聚合 XzAdSdkManager。
 * 请求失败时沿用上次缓存的配置。
 */
public class BaseConfigManager {
    public static final String TAG = "BaseConfigManager";
    public static final String KEY_BASE_CONFIG = "base_config";

    private static final BaseConfigManager INSTANCE = new BaseConfigManager();

    private BaseConfigEntity cacheEntity;
    /** cacheEntity 解析自的配置 */
    private String cacheJson;

    private BaseConfigManager() {
    }

    public static BaseConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 请求基础配置, 成功则缓存并生效
     */
    public void requestBaseConfig() {
        String json = ConfigServer.getBaseConfig();
        try {
            BaseConfigEntity entity = BaseConfigEntity.parse(json);
            // Stored only after parsing succeeds, so bad JSON never replaces a working stored
            // copy.
            SpUtils.put(KEY_BASE_CONFIG, json);
            apply(entity, json);
        } catch (JSONException e) {
            JkLogUtils.e(TAG, "基础配置解析失败", e);
        }
    }

    /**
     * 缓存的基础配置, 没有请求成功过时为 null。缓存变了才重新解析, 并把广告位配置交给广告聚合
     */
    public BaseConfigEntity getCacheBaseConfigEntity() {
        String json = SpUtils.prefs().getString(KEY_BASE_CONFIG, null);
        if (json == null) {
            return null;
        }
        // After a restart cacheJson is null, so the first call parses the stored JSON and pushes
        // its ad sources again.
        if (!json.equals(cacheJson)) {
            try {
                apply(BaseConfigEntity.parse(json), json);
            } catch (JSONException e) {
                JkLogUtils.e(TAG, "缓存的基础配置解析失败", e);
                // Returns null here but leaves the earlier cacheEntity in place.
                return null;
            }
        }
        return cacheEntity;
    }

    public int getHideIconSwitch() {
        BaseConfigEntity entity = getCacheBaseConfigEntity();
        // With no config the switch reads 0.
        return entity == null ? 0 : entity.getHideIconSwitch();
    }

    public BaseConfigEntity.AppInfoBean getAppInfo() {
        BaseConfigEntity entity = getCacheBaseConfigEntity();
        return entity == null ? null : entity.getAppInfo();
    }

    private void apply(BaseConfigEntity entity, String json) {
        cacheEntity = entity;
        cacheJson = json;
        XzAdSdkManager.get().setAdSources(entity.getAdSourceList());
    }
}
