/*
 * Scans the phone for rubbish groups in a background stream, publishes them through one LiveData,
 * then deletes all or the selected items and removes each cleaned item from that same list.
 * startScan must fill rubbishData before getRubbishSize or startClean can do anything. Both of
 * those read its current value, and they give zero or do nothing while it is null. Both streams
 * are kept in disposables, which onCleared clears when the ViewModel goes away.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.manager.AppRubbishScanner;
import app.manager.listener.RubbishScanListener;
import app.util.FileSizeFormatter;
import app.util.ThreadTransformer;

import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;
import com.box.wifihomelib.entity.RubbishInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 垃圾清理: 扫描手机垃圾(按类别、按应用), 详情页展示, 清理页删除
 */
public class RubbishCleanViewModel extends ViewModel {

    /** 扫描结果, 详情页读 */
    public final MutableLiveData<List<RubbishGroupData>> rubbishData = new MutableLiveData<>();
    /** 清理页读的同一份数据, 清理时从中移除已清理项 */
    public final MutableLiveData<List<RubbishGroupData>> rubbishGroups = rubbishData;
    /** 正在清理的项 */
    public final MutableLiveData<AppRubbishInfo> cleaningApp = new MutableLiveData<>();

    /** 本次清理已删除的大小 */
    public static volatile long currentCleanSize;

    /**
     * Holds the scan and clean subscriptions so onCleared can end them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void startScan() {
        // The whole scan is one emission, and its list becomes rubbishData's value. That value
        // also reaches rubbishGroups, which is the same object.
        disposables.add(Observable.<List<RubbishGroupData>>create(emitter -> {
            emitter.onNext(scanGroups());
            emitter.onComplete();
        }).compose(new ThreadTransformer<>()).subscribe(rubbishData::setValue));
    }

    /**
     * 各类垃圾, 只留有内容的类别
     */
    public List<RubbishGroupData> scanGroups() {
        AppRubbishScanner scanner = new AppRubbishScanner();
        final List<RubbishGroupData> groups = new ArrayList<>();
        // Groups reported through onScanFinished join the list, and the per-app reports from
        // onAppScanned are ignored.
        scanner.scan(new RubbishScanListener() {
            @Override
            public void onAppScanned(AppRubbishInfo appRubbishInfo) {
            }

            @Override
            public void onScanFinished(RubbishGroupData rubbishGroupData) {
                groups.add(rubbishGroupData);
            }
        });
        // Ad rubbish, residue and file groups are appended after the scanned groups, so the list
        // order is scanned groups, ad, residue, then files.
        groups.add(scanner.scanAdRubbish());
        groups.add(scanner.scanResidue());
        groups.addAll(scanner.scanFiles());
        // Removing through the Iterator drops groups with no items without a
        // ConcurrentModificationException. A scan that finds nothing gives an empty list, not
        // null.
        Iterator<RubbishGroupData> it = groups.iterator();
        while (it.hasNext()) {
            if (it.next().getAppRubbishInfos().isEmpty()) {
                it.remove();
            }
        }
        return groups;
    }

    /**
     * 全部或选中项的大小
     */
    public long getRubbishSize(boolean cleanAll) {
        long size = 0;
        List<RubbishGroupData> groups = rubbishData.getValue();
        if (groups != null) {
            for (RubbishGroupData group : groups) {
                // cleanAll sums every group's size, otherwise only the selected parts. For
                // example, groups of 300 and 200 bytes with 50 selected in the first give 500 or
                // 50.
                size += cleanAll ? group.getSize() : group.getSelectedSize();
            }
        }
        return size;
    }

    /**
     * 删除全部或选中项, 每删完一项发 cleaningApp 并把它从列表移除
     */
    public void startClean(final boolean cleanAll) {
        // Reset first, so a call with no scan data still reports zero cleaned.
        currentCleanSize = 0;
        final List<RubbishGroupData> groups = rubbishData.getValue();
        if (groups == null) {
            return;
        }
        // Targets are collected before the stream starts, so later changes to selected flags do
        // not change this run.
        final List<AppRubbishInfo> targets = new ArrayList<>();
        for (RubbishGroupData group : groups) {
            for (AppRubbishInfo info : group.getAppRubbishInfos()) {
                if (cleanAll || info.selected) {
                    targets.add(info);
                }
            }
        }
        disposables.add(Observable.<AppRubbishInfo>create(emitter -> {
            for (AppRubbishInfo app : targets) {
                for (RubbishInfo info : app.getRubbishInfos()) {
                    // Only files that deleteFile reports as removed count toward currentCleanSize.
                    // Items of 10 and 20 bytes where the second fails add 10.
                    if (FileSizeFormatter.deleteFile(info.filePath)) {
                        currentCleanSize += info.size;
                    }
                }
                // One emission per app, after all its files are tried, whether or not any deletion
                // worked.
                emitter.onNext(app);
            }
            emitter.onComplete();
        }).compose(new ThreadTransformer<>()).subscribe(app -> {
            // The cleaned app is removed from every group and emptied groups are dropped, which
            // changes the same list that rubbishData holds.
            Iterator<RubbishGroupData> it = groups.iterator();
            while (it.hasNext()) {
                RubbishGroupData group = it.next();
                group.getAppRubbishInfos().remove(app);
                if (group.getAppRubbishInfos().isEmpty()) {
                    it.remove();
                }
            }
            // cleaningApp fires first, then rubbishGroups. Because rubbishGroups is rubbishData,
            // detail-page observers hear it too.
            cleaningApp.setValue(app);
            rubbishGroups.setValue(groups);
        }));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
