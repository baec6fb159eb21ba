/*
 * Holds an error code and its message, both immutable, which can only be read back through
 * toString as "code=...,msg=...".
 */
package com.zenreren.adsdk.utils;

/**
 * 广告错误: 错误码(按平台分段)和说明
 */
public class XzAdError {
    private final int code;
    private final String msg;

    public XzAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code=" + code + ",msg=" + msg;
    }
}
