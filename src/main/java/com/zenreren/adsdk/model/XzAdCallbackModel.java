/*
 * Immutable value handed to onAdShow and onAdClick, carrying a platform, app id and code id.
 */
package com.zenreren.adsdk.model;

/**
 * 回调给调用方的广告信息: 平台、应用id、代码位id
 */
public class XzAdCallbackModel {
    private final String platform;
    private final String appId;
    private final String codeId;

    /**
     * No validation is done, so any argument may be null.
     */
    public XzAdCallbackModel(String platform, String appId, String codeId) {
        this.platform = platform;
        this.appId = appId;
        this.codeId = codeId;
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
