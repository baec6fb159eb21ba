/*
 * Content page listener that reports load start and finish, then either a Fragment the caller must
 * host or an error message.
 */
package com.zenreren.adsdk.callback;

import androidx.fragment.app.Fragment;

/**
 * 快手内容联盟页回调, 成功时交出内容页Fragment
 */
public interface IXzKsContentPageAdListener {
    void onLoadStart();

    void onLoadFinish();

    void onLoadSuccess(Fragment fragment);

    void onLoadError(String errorMsg);
}
