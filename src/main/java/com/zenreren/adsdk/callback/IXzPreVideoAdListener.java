/*
 * Adds video-cached and video-complete events to the shared listener, for ad types that play
 * video.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.callback.base.IXzBaseAdListener;

/**
 * 带视频的广告回调: 视频缓存完成、播放完成
 */
public interface IXzPreVideoAdListener extends IXzBaseAdListener {
    void onVideoCached();

    void onVideoComplete();
}
