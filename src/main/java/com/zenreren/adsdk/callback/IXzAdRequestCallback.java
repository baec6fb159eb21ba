/*
 * Reports whether one ad source's request succeeded or failed, so the caller can stop or try the
 * next source.
 */
package com.zenreren.adsdk.callback;

/**
 * 一个广告源的请求结果; 失败时聚合层换下一个广告源
 */
public interface IXzAdRequestCallback {
    void requestSuccess();

    void requestFailed(String errorMsg);
}
