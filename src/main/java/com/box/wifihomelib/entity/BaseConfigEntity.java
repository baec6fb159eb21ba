/*
 * Turns the base config JSON into typed fields through the static parse, the only code that sets
 * them. Every key is optional: missing scalars read 0 or "". A missing app_info or platform_list
 * leaves that field null. A missing ad_switch or ad_location_list leaves the always-present map or
 * list empty. Only malformed JSON or a non-object array element throws.
 */
package com.box.wifihomelib.entity;

import com.zenreren.adsdk.net.response.AdSourceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 服务端下发的基础配置: 隐藏图标开关、应用信息、广告平台列表、各广告位开关和广告源
 */
public class BaseConfigEntity {
    private int hideIconSwitch;
    private AppInfoBean appInfo;
    /**
     * Null when platform_list is absent, and empty when it is an empty array.
     */
    private List<PlatformListBean> platformList;
    /** 位置码 → 开关, 1 为开 */
    private final Map<String, Integer> adSwitch = new HashMap<>();
    private final List<AdSourceBean> adSourceList = new ArrayList<>();

    public int getHideIconSwitch() {
        return hideIconSwitch;
    }

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    public List<PlatformListBean> getPlatformList() {
        return platformList;
    }

    public Map<String, Integer> getAdSwitch() {
        return adSwitch;
    }

    public List<AdSourceBean> getAdSourceList() {
        return adSourceList;
    }

    public static BaseConfigEntity parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        BaseConfigEntity entity = new BaseConfigEntity();
        entity.hideIconSwitch = root.optInt("hide_icon_switch");
        JSONObject app = root.optJSONObject("app_info");
        if (app != null) {
            entity.appInfo = new AppInfoBean();
            entity.appInfo.appId = app.optString("app_id");
            entity.appInfo.appName = app.optString("app_name");
        }
        JSONArray platforms = root.optJSONArray("platform_list");
        if (platforms != null) {
            entity.platformList = new ArrayList<>();
            for (int i = 0; i < platforms.length(); i++) {
                // getJSONObject throws if an element is not an object, which fails the whole
                // parse.
                JSONObject item = platforms.getJSONObject(i);
                PlatformListBean platform = new PlatformListBean();
                platform.platform = item.optString("platform");
                platform.appId = item.optString("app_id");
                entity.platformList.add(platform);
            }
        }
        JSONObject switches = root.optJSONObject("ad_switch");
        if (switches != null) {
            Iterator<String> keys = switches.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optInt also reads numeric strings and gives 0 for anything else:
                // {"a":1,"b":"1","c":true} yields a=1, b=1, c=0.
                entity.adSwitch.put(key, switches.optInt(key));
            }
        }
        JSONArray locations = root.optJSONArray("ad_location_list");
        // The null check in the loop condition leaves adSourceList empty when the key is missing.
        for (int i = 0; locations != null && i < locations.length(); i++) {
            entity.adSourceList.add(AdSourceBean.parse(locations.getJSONObject(i)));
        }
        return entity;
    }

    /**
     * The fields are private but set directly by the enclosing parse, which Java allows for nested
     * classes; there are no setters.
     */
    public static class AppInfoBean {
        private String appId;
        private String appName;

        public String getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }
    }

    /**
     * 接入的广告平台和它的应用id
     */
    public static class PlatformListBean {
        private String platform;
        private String appId;

        public String getPlatform() {
            return platform;
        }

        public String getAppId() {
            return appId;
        }
    }
}
