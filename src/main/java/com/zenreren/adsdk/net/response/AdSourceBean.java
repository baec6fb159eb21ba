/*
 * Models one server-configured ad location and parses it from JSON. parse() reads the location
 * code, ad type and source list, and copies the location code into each SourceInfoListBean so a
 * source on its own still knows its location. The aggregator keys these beans by location code and
 * tries the sources in list order.
 */
package com.zenreren.adsdk.net.response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的一个广告位: 位置码、广告类型和按顺序尝试的广告源
 */
public class AdSourceBean {
    public static final String TYPE_REWARD_VIDEO = "reward_video";
    public static final String TYPE_FULL_SCREEN_VIDEO = "full_screen_video";

    private String adLocationCode;
    private String adType;
    /**
     * Initialised empty so that getSourceInfoList never returns null, even when the JSON has no
     * source list.
     */
    private List<SourceInfoListBean> sourceInfoList = new ArrayList<>();

    public String getAdLocationCode() {
        return adLocationCode;
    }

    public String getAdType() {
        return adType;
    }

    public List<SourceInfoListBean> getSourceInfoList() {
        return sourceInfoList;
    }

    /**
     * 解析 {"ad_location_code","ad_type","source_info_list":[{"platform","app_id","code_id"}]},
     * 每个广告源记下所属的位置码
     */
    public static AdSourceBean parse(JSONObject json) {
        AdSourceBean bean = new AdSourceBean();
        // optString returns an empty string for a missing key instead of throwing.
        bean.adLocationCode = json.optString("ad_location_code");
        bean.adType = json.optString("ad_type");
        // optJSONArray returns null when the key is missing or not an array, and the loop
        // condition then yields zero sources.
        JSONArray sources = json.optJSONArray("source_info_list");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject source = sources.optJSONObject(i);
            SourceInfoListBean info = new SourceInfoListBean();
            // Each source keeps its parent's location code, which reportEvent sends as the
            // location parameter.
            info.adLocationCode = bean.adLocationCode;
            info.platform = source.optString("platform");
            info.appId = source.optString("app_id");
            info.codeId = source.optString("code_id");
            // List order is kept, and it is the order in which sources are tried.
            bean.sourceInfoList.add(info);
        }
        return bean;
    }

    /**
     * 一个广告源: 平台(tencent/pangle/kuaishou/baidu/stt)、应用id、代码位id
     */
    public static class SourceInfoListBean {
        /**
         * Copied from the parent bean by parse(); a source entry in the JSON has no such field.
         */
        private String adLocationCode;
        private String platform;
        private String appId;
        private String codeId;

        public String getAdLocationCode() {
            return adLocationCode;
        }

        public String getPlatform() {
            return platform;
        }

        public String getAppId() {
            return appId;
        }

        public String getCodeId() {
            return codeId;
        }
    }
}
