/*
 * Names each ad scene of the cleaning pages and gives it a string description. A page can pass a
 * scene as text, and the next page can turn it back with createAdScene.
 */
package app.viewmodel.scene;

/**
 * 清理场景: 清理中(插屏)和清理结果(信息流)各功能的广告场景, 以描述在页面之间传递
 */
public enum CleanScene {
    INTERACTION_CLEAN_RUBBISH("interaction_clean_rubbish"),
    INTERACTION_CLEAN_SHORT_VIDEO("interaction_clean_short_video"),
    INTERACTION_DEEP_CLEAN("interaction_deep_clean"),
    NATIVE_ACCELERATE("native_accelerate"),
    NATIVE_CLEAN_QQ("native_clean_qq"),
    NATIVE_CLEAN_WX("native_clean_wx"),
    NATIVE_CLEAN_RUBBISH("native_clean_rubbish"),
    NATIVE_CLEAN_SHORT_VIDEO("native_clean_short_video"),
    NATIVE_COOLING("native_cooling"),
    NATIVE_DEEP_CLEAN_RESULT("native_deep_clean_result"),
    NATIVE_EXTERNAL_CLEAN_RESULT("native_external_clean_result"),
    NATIVE_NET_SPEED_TEST("native_net_speed_test");

    private final String adSceneDesc;

    CleanScene(String adSceneDesc) {
        this.adSceneDesc = adSceneDesc;
    }

    public String getAdSceneDesc() {
        return adSceneDesc;
    }

    /**
     * 由描述取回场景, 未知的描述为 null
     */
    public static CleanScene createAdScene(String adSceneDesc) {
        // Linear search on the exact description: "native_cooling" gives NATIVE_COOLING, and any
        // other text or null gives null.
        for (CleanScene scene : values()) {
            if (scene.adSceneDesc.equals(adSceneDesc)) {
                return scene;
            }
        }
        return null;
    }
}
