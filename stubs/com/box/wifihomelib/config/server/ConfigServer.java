/* Stand-in for the maker's configuration servers (no address is in the files, and nothing is sent):
 * answers the base-config request with the JSON those servers would send: the hide-icon switch, the
 * app info, the ad platforms with their app ids, the switch of each ad location and, per location,
 * the ad type and its ad sources in the order they are tried. Every location the app uses is on, and
 * each of the five platforms is the first source of at least one location. */
package com.box.wifihomelib.config.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigServer {

    public static String getBaseConfig() {
        try {
            JSONObject root = new JSONObject();
            root.put("hide_icon_switch", 0);
            root.put("app_info", new JSONObject().put("app_id", "wifihome").put("app_name", "WiFi Home"));
            JSONArray platforms = new JSONArray();
            platforms.put(platform("tencent", "1110000001"));
            platforms.put(platform("pangle", "5100001"));
            platforms.put(platform("kuaishou", "510000001"));
            platforms.put(platform("baidu", "e8650001"));
            platforms.put(platform("stt", "1001"));
            root.put("platform_list", platforms);
            JSONObject switches = new JSONObject();
            for (String location : new String[]{"splash", "hot_splash", "tabclick", "network_details_feed_draw",
                    "user_feed_draw", "clearafter", "quit", "native_full_screen"}) {
                switches.put(location, 1);
            }
            root.put("ad_switch", switches);
            JSONArray locations = new JSONArray();
            locations.put(location("splash", "splash", source("tencent", "1110000001", "8000001"),
                    source("pangle", "5100001", "887000001")));
            locations.put(location("hot_splash", "splash", source("baidu", "e8650001", "7000001"),
                    source("kuaishou", "510000001", "5100000001")));
            locations.put(location("tabclick", "interstitial", source("pangle", "5100001", "887000002"),
                    source("stt", "1001", "2000001")));
            locations.put(location("network_details_feed_draw", "feed_express",
                    source("kuaishou", "510000001", "5100000002"), source("tencent", "1110000001", "8000002")));
            locations.put(location("user_feed_draw", "feed_express", source("stt", "1001", "2000002"),
                    source("baidu", "e8650001", "7000002")));
            locations.put(location("clearafter", "reward_video", source("tencent", "1110000001", "8000003"),
                    source("pangle", "5100001", "887000003")));
            locations.put(location("native_full_screen", "feed_express", source("baidu", "e8650001", "7000003"),
                    source("pangle", "5100001", "887000004")));
            root.put("ad_location_list", locations);
            return root.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject platform(String platform, String appId) throws JSONException {
        return new JSONObject().put("platform", platform).put("app_id", appId);
    }

    private static JSONObject source(String platform, String appId, String codeId) throws JSONException {
        return platform(platform, appId).put("code_id", codeId);
    }

    private static JSONObject location(String code, String adType, JSONObject... sources) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject source : sources) {
            list.put(source);
        }
        return new JSONObject().put("ad_location_code", code).put("ad_type", adType).put("source_info_list", list);
    }
}
