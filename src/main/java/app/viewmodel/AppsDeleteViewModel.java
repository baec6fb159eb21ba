/*
 * Lists the installed non-system apps with the size of their package files, keeps a check mark on
 * each entry, and sends one system uninstall request per checked app. A receiver is registered in
 * the constructor and unregistered in onCleared. It hears every package removal and reloads the
 * list off the main thread. The removed package name travels through the reload, so uninstallDone
 * fires only once appList already holds the new list.
 */
package app.viewmodel;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.util.ThreadTransformer;

import com.box.wifihomelib.entity.AppDeleteBean;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 卸载应用: 列出已安装的用户应用及其大小, 记下勾选的应用, 请系统逐个卸载。
 * 有应用被卸载时重新加载列表, 然后发出 uninstallDone。
 */
public class AppsDeleteViewModel extends AndroidViewModel {
    public final MutableLiveData<List<AppDeleteBean>> appList = new MutableLiveData<>();
    /** 勾选变化 */
    public final MutableLiveData<Object> appsChanged = new MutableLiveData<>();
    /** 有应用已卸载, 列表已重新加载; 值为被卸载的包名 */
    public final MutableLiveData<Object> uninstallDone = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    private final BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A removal broadcast without data still triggers a reload, but the null name means
            // uninstallDone is not set.
            String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
            loadApps(packageName);
        }
    };

    public AppsDeleteViewModel(@NonNull Application application) {
        super(application);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        application.registerReceiver(packageRemovedReceiver, filter);
    }

    public void loadApps() {
        loadApps(null);
    }

    private void loadApps(final String removedPackage) {
        // The subscriber calls setValue, which LiveData allows only on the main thread, so
        // ThreadTransformer's delivery side has to be that thread. The subscription is kept in
        // disposables so onCleared can stop it.
        disposables.add(Observable.fromCallable(this::queryApps)
                .compose(new ThreadTransformer<>())
                .subscribe(list -> {
                    appList.setValue(list);
                    if (removedPackage != null) {
                        uninstallDone.setValue(removedPackage);
                    }
                }));
    }

    /** 非系统应用(本应用除外), 大小为安装包文件的大小; 已勾选的包重新加载后仍勾选 */
    private List<AppDeleteBean> queryApps() {
        // Check marks are read from the current list before it is replaced. On the first load
        // appList is empty, so nothing starts checked.
        Set<String> checked = new HashSet<>();
        for (AppDeleteBean bean : getApps()) {
            if (bean.checked) {
                checked.add(bean.packageName);
            }
        }
        PackageManager pm = getApplication().getPackageManager();
        List<AppDeleteBean> list = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // System apps and this app itself are left out, so the list never offers this app for
            // removal.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(getApplication().getPackageName())) {
                continue;
            }
            AppDeleteBean bean = new AppDeleteBean();
            bean.packageName = info.packageName;
            bean.appName = String.valueOf(info.loadLabel(pm));
            bean.icon = info.loadIcon(pm);
            // Only the base package file is measured; a missing sourceDir counts as 0 bytes.
            bean.size = info.sourceDir == null ? 0 : new File(info.sourceDir).length();
            bean.checked = checked.contains(info.packageName);
            list.add(bean);
        }
        return list;
    }

    private List<AppDeleteBean> getApps() {
        List<AppDeleteBean> list = appList.getValue();
        // Before the first load this returns a new empty list, so callers need no null check.
        return list == null ? new ArrayList<>() : list;
    }

    public void setChecked(AppDeleteBean bean, boolean checked) {
        bean.checked = checked;
        appsChanged.setValue(bean);
    }

    /** 勾选应用的大小之和 */
    public long getTotalSize() {
        // Only checked entries count: checked apps of 5 MB and 12 MB give 17 MB.
        long total = 0;
        for (AppDeleteBean bean : getApps()) {
            if (bean.checked) {
                total += bean.size;
            }
        }
        return total;
    }

    /** 对每个勾选的应用发出系统的卸载请求 */
    public void uninstallApps() {
        // Each checked app opens its own system dialog. No mark is cleared here; the marks carry
        // over into the list that is reloaded after each removal.
        for (AppDeleteBean bean : getApps()) {
            if (bean.checked) {
                Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + bean.packageName));
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
        // Pairs with the registration in the constructor. Without it, the application would keep
        // the receiver and this model alive.
        getApplication().unregisterReceiver(packageRemovedReceiver);
    }
}
