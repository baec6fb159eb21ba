/*
 * Base fragment that inflates its layout once, keeps the root view in rootView, and calls initData
 * then initView each time a view is requested. The immersive status bar is set up only when the
 * fragment is marked visible and isPrepared and lazyLoad are both true. This check runs either at
 * view creation or when the user-visible hint turns on. It also wraps toast display and activity
 * launching.
 */
package app.ui;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.modules.core.util.ToastUtils;

public abstract class BaseLazyFragment extends Fragment {
    /**
     * Inflated once and returned again on later onCreateView calls, so the same view instance
     * comes back after a view is recreated.
     */
    public View rootView;
    public com.gyf.immersionbar.ImmersionBar immersionBar;
    public boolean isPrepared = false;
    public boolean visibleToUser = false;

    public abstract void initView(View view);

    public abstract int getLayoutId();

    public abstract void initData();

    public boolean useImmersionBar() {
        return false;
    }

    public void openActivity(Class<?> pClass) {
        this.openActivity(pClass, null);
    }

    public void showMessage(int resId) {
        ToastUtils.show(resId);
    }

    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public void openActivityForResult(Class<?> pClass, int requestCode) {
        openActivityForResult(pClass, null, requestCode);
    }

    public void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        // Dark status bar icons, and content not padded for system windows.
        immersionBar.statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    /**
     * 是否懒加载
     */
    public boolean lazyLoad = true;

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        // The same three-flag check appears in setUserVisibleHint. Whichever of the two happens
        // later with the flags set applies the bar.
        if (visibleToUser && isPrepared && lazyLoad) {
            initImmersionBar();
        }
        // Data setup runs before the view setup on every onCreateView call, not only on first
        // inflation.
        initData();
        // 初始化界面
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onLazyReady() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the framework after super stores it, and visibleToUser
        // follows that value.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            if (isPrepared && lazyLoad) {
                initImmersionBar();
            }
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
