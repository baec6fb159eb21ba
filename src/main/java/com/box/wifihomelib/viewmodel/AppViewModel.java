/*
 * Loads the installed apps that are neither system nor stopped, excluding this app, for the boost
 * page. loadApps runs scanApps through ThreadTransformer and posts the list to appList. The
 * subscription is kept so that onCleared can dispose of it when the view model goes away.
 */
package com.box.wifihomelib.viewmodel;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.box.wifihomelib.entity.AppBean;

import java.util.ArrayList;
import java.util.List;

import app.util.ThreadTransformer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 加速页的数据: appList 为扫描到的在后台的用户应用, scanResult 为加速时选中的应用数。
 * 页面和扫描结果页共用同一个(以 activity 为范围的)实例。
 */
public class AppViewModel extends AndroidViewModel {
    public final MutableLiveData<List<AppBean>> appList = new MutableLiveData<>();
    public final MutableLiveData<Integer> scanResult = new MutableLiveData<>();
    private Disposable loadDisposable;

    public AppViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 在 io 线程列出未被停止的用户应用(不含本应用), 结果发到 appList
     */
    public void loadApps() {
        loadDisposable = Observable.fromCallable(this::scanApps)
                .compose(new ThreadTransformer<>())
                .subscribe(appList::setValue);
    }

    private List<AppBean> scanApps() {
        PackageManager pm = getApplication().getPackageManager();
        String self = getApplication().getPackageName();
        List<AppBean> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Skips any app whose flags contain FLAG_SYSTEM or FLAG_STOPPED, and this app itself;
            // for example, a user app that is in the stopped state is left out.
            if ((info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) != 0
                    || self.equals(info.packageName)) {
                continue;
            }
            // Labels and icons are loaded here, inside the callable, rather than by the observer.
            apps.add(new AppBean(String.valueOf(info.loadLabel(pm)), info.packageName, info.loadIcon(pm)));
        }
        return apps;
    }

    @Override
    public void onCleared() {
        // Disposing of a scan still running when the view model is cleared keeps appList from
        // being set afterwards.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
    }
}
