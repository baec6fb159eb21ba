/*
 * Runs the junk scan and the deep storage scan, and deletes what the user selects. Deep-scan
 * results are kept in static LiveData shared by every instance, one per type code. publish sets
 * the right one and then updatedType, so observers learn which type changed. Selection is stored
 * on the result objects themselves. startClean collects the selected paths and deletes them on a
 * background thread, reporting each one. removeDeleted then publishes every type again without the
 * deleted paths.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.manager.AppRubbishScanner;
import app.manager.listener.RubbishScanListener;
import app.util.ThreadTransformer;

import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import android.util.Pair;

import app.common.file.FileSelectionListener;
import app.util.FileSizeFormatter;
import app.util.VideoFileChecker;

import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.CleanGroupData;
import com.box.wifihomelib.entity.RubbishInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 清理的扫描与结果
 */
public class CleanViewModel extends ViewModel {
    /** 垃圾扫描 */
    public static final int TYPE_RUBBISH = 1;

    /** 正在扫描的垃圾项名称, 所有实例共用 */
    public static final MutableLiveData<String> rubbishName = new MutableLiveData<>();

    /** 扫描结束时的总大小 */
    public final MutableLiveData<Long> scanSize = new MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    /** 扫描中累计的垃圾大小 */
    public volatile long rubbishSize;

    public void startScan(int type) {
        if (type == TYPE_RUBBISH) {
            // The emitter stays open until onScanFinished, so scanSize receives exactly one value:
            // the total reached at that moment.
            disposables.add(Observable.<Long>create(emitter -> {
                // Reset inside the emitter so each scan starts from 0. The field is volatile so
                // getRubbishSize on another thread sees the latest write.
                rubbishSize = 0;
                new AppRubbishScanner().scan(new RubbishScanListener() {
                    @Override
                    public void onAppScanned(AppRubbishInfo appRubbishInfo) {
                        rubbishSize += appRubbishInfo.getSize();
                        // postValue can be called from any thread, which suits a callback whose
                        // thread is not fixed here.
                        rubbishName.postValue(appRubbishInfo.appname());
                    }

                    @Override
                    public void onScanFinished(RubbishGroupData rubbishGroupData) {
                        emitter.onNext(rubbishSize);
                        emitter.onComplete();
                    }
                });
            }).compose(new ThreadTransformer<>()).subscribe(scanSize::setValue));
        }
    }

    public long getRubbishSize() {
        return rubbishSize;
    }

    // ---- 深度清理: 大文件 1, 安装包 3, 卸载残留 4, 重复文件 5, 音乐 6, 视频 7, 文档 8, 图片 9 ----

    /** 不小于此大小的文件算大文件 */
    public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;

    /** 各类文件的扩展名 */
    public static final List<String> MUSIC_EXTS = Arrays.asList("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "wma");
    public static final List<String> DOC_EXTS = Arrays.asList("txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf");
    public static final List<String> PICTURE_EXTS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /** 深度扫描的结果, 所有实例共用 */
    public static final MutableLiveData<List<CleanFileInfo>> largeFileListData = new MutableLiveData<>();
    /** 安装包 */
    public static final MutableLiveData<List<CleanFileInfo>> apkFiles = new MutableLiveData<>();
    /** 音乐 */
    public static final MutableLiveData<List<CleanFileInfo>> musicFiles = new MutableLiveData<>();
    /** 视频 */
    public static final MutableLiveData<List<CleanFileInfo>> videoFiles = new MutableLiveData<>();
    /** 文档 */
    public static final MutableLiveData<List<CleanFileInfo>> documentFiles = new MutableLiveData<>();
    /** 图片 */
    public static final MutableLiveData<List<CleanFileInfo>> pictureFiles = new MutableLiveData<>();
    public static final MutableLiveData<List<CleanGroupData>> repeatGroups = new MutableLiveData<>();
    public static final MutableLiveData<List<AppRubbishInfo>> residues = new MutableLiveData<>();
    /** 刚更新了结果的类型 */
    public static final MutableLiveData<Integer> updatedType = new MutableLiveData<>();
    /** 正在删除的文件 */
    public static final MutableLiveData<String> cleanTitle = new MutableLiveData<>();
    /** 删除结束时释放的总大小 */
    public static final MutableLiveData<Long> cleanResult = new MutableLiveData<>();

    /** 删除中累计释放的大小 */
    public final MutableLiveData<Long> cleanSize = new MutableLiveData<>();
    /** 本次要删除的总大小 */
    public long totalSize;

    /** 扫描外部存储(Android 目录除外)的各类文件、重复文件, 以及已卸载应用的残留 */
    public void scanDeepFiles() {
        disposables.add(Observable.<Pair<Integer, List>>create(emitter -> {
            Map<Integer, List> found = new HashMap<>();
            // Every file type gets a list up front, so classify can add without null checks and
            // each type is published even when empty.
            for (int type : new int[]{1, 3, 6, 7, 8, 9}) {
                found.put(type, new ArrayList<CleanFileInfo>());
            }
            List<File> all = AppRubbishScanner.listStorageFiles();
            for (File file : all) {
                classify(file, found);
            }
            for (Map.Entry<Integer, List> entry : found.entrySet()) {
                emitter.onNext(new Pair<>(entry.getKey(), entry.getValue()));
            }
            // Duplicates and then residue are emitted after the per-type lists, so observers
            // always see types 5 and 4 last. The earlier types come in HashMap order.
            emitter.onNext(new Pair<>(5, findRepeatGroups(all)));
            emitter.onNext(new Pair<>(4, new AppRubbishScanner().scanResidue().getAppRubbishInfos()));
            emitter.onComplete();
        }).compose(new ThreadTransformer<>()).subscribe(pair -> publish(pair.first, pair.second)));
    }

    /** 文件按扩展名归入一类, 够大的也算大文件 */
    private static void classify(File file, Map<Integer, List> found) {
        String name = file.getName().toLowerCase();
        // A name without a dot gives lastIndexOf -1, so the whole name is compared as the
        // extension.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        int type = "apk".equals(ext) ? 3 : MUSIC_EXTS.contains(ext) ? 6 : VideoFileChecker.VIDEO_EXTS.contains(ext) ? 7
                : DOC_EXTS.contains(ext) ? 8 : PICTURE_EXTS.contains(ext) ? 9 : 0;
        // Type 0 means no known extension, but such a file can still count as a large file below.
        if (type != 0) {
            found.get(type).add(new CleanFileInfo(file));
        }
        if (file.length() >= LARGE_FILE_SIZE) {
            // A 12 MB video lands under both 7 and 1 as two separate CleanFileInfo objects, so
            // selecting one does not select the other.
            found.get(1).add(new CleanFileInfo(file));
        }
    }

    /** 大小相同且内容(MD5)相同的文件成一组 */
    private static List<CleanGroupData> findRepeatGroups(List<File> files) {
        Map<Long, List<File>> bySize = new HashMap<>();
        for (File file : files) {
            // Empty files are left out, so they are never grouped as duplicates.
            if (file.length() > 0) {
                List<File> list = bySize.get(file.length());
                if (list == null) {
                    list = new ArrayList<>();
                    bySize.put(file.length(), list);
                }
                list.add(file);
            }
        }
        List<CleanGroupData> groups = new ArrayList<>();
        for (List<File> sameSize : bySize.values()) {
            // A size held by only one file cannot have a duplicate, so that file is never hashed.
            if (sameSize.size() < 2) {
                continue;
            }
            Map<String, CleanGroupData> byMd5 = new HashMap<>();
            for (File file : sameSize) {
                String md5 = md5(file);
                CleanGroupData group = byMd5.get(md5);
                if (group == null) {
                    // The group takes its name from the first file found with that content.
                    group = new CleanGroupData(file.getName());
                    byMd5.put(md5, group);
                }
                group.files.add(new CleanFileInfo(file));
            }
            for (CleanGroupData group : byMd5.values()) {
                // Files with the same size but different content form groups of one, which are
                // dropped.
                if (group.files.size() > 1) {
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest becomes a
                // 32-character key.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // 读不了的文件自成一组
            return file.getAbsolutePath();
        }
    }

    /** 在主线程交出一类的结果 */
    @SuppressWarnings("unchecked")
    private static void publish(int type, List list) {
        // Residue and duplicates have their own LiveData; every other code goes through
        // getFileData.
        if (type == 4) {
            residues.setValue(list);
        } else if (type == 5) {
            repeatGroups.setValue(list);
        } else {
            getFileData(type).setValue(list);
        }
        // Set after the list, so an observer of updatedType reads the new value.
        updatedType.setValue(type);
    }

    public static MutableLiveData<List<CleanFileInfo>> getFileData(int type) {
        switch (type) {
            case 1:
                return largeFileListData;
            case 3:
                return apkFiles;
            case 6:
                return musicFiles;
            case 7:
                return videoFiles;
            case 8:
                return documentFiles;
            // Any code not listed, including 9, maps to pictures.
            default:
                return pictureFiles;
        }
    }

    /** 一类的文件, 重复文件为各组的全部文件 */
    public static List<CleanFileInfo> getFiles(int type) {
        List<CleanFileInfo> files = new ArrayList<>();
        // Duplicates are flattened across all groups. Residue holds no CleanFileInfo, so type 4
        // gives an empty list.
        if (type == 5) {
            for (CleanGroupData group : nonNull(repeatGroups.getValue())) {
                files.addAll(group.files);
            }
        } else if (type != 4) {
            // The returned list is new, but it holds the same CleanFileInfo objects, so selection
            // set through it stays on the stored results.
            files.addAll(nonNull(getFileData(type).getValue()));
        }
        return files;
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** 一类文件的总大小 */
    public long getSize(int type) {
        long size = 0;
        // Residue size comes from AppRubbishInfo; the loop below adds nothing for type 4.
        if (type == 4) {
            for (AppRubbishInfo info : nonNull(residues.getValue())) {
                size += info.getSize();
            }
        }
        for (CleanFileInfo info : getFiles(type)) {
            size += info.length();
        }
        return size;
    }

    /** 一类的文件全选或全不选 */
    public void selectGroup(int type, boolean checked) {
        for (CleanFileInfo info : getFiles(type)) {
            info.selected = checked;
        }
    }

    /** 把一类的选中个数、大小和是否全选交给 listener */
    public void registerSelectionCallback(int type, FileSelectionListener listener) {
        reportSelection(getFiles(type), listener);
    }

    /** 把这些文件的选中个数、大小和是否全选交给 listener */
    public static void reportSelection(List<CleanFileInfo> files, FileSelectionListener listener) {
        int count = 0;
        long size = 0;
        for (CleanFileInfo info : files) {
            if (info.selected) {
                count++;
                size += info.length();
            }
        }
        // All-selected needs at least one selected file, so an empty list reports false.
        listener.onSelectionChanged(count, size, count > 0 && count == files.size());
    }

    /** 重复文件每组留第一个, 其余全选; 或全不选 */
    public void setRepeatChecked(boolean checked) {
        for (CleanGroupData group : nonNull(repeatGroups.getValue())) {
            for (int i = 0; i < group.files.size(); i++) {
                // In a group of three, indices 1 and 2 are selected and index 0 is kept.
                group.files.get(i).selected = checked && i > 0;
            }
        }
    }

    /** 重复文件的选中个数、大小; 每组除第一个外都选中为全选 */
    public void queryRepeatSelection(FileSelectionListener listener) {
        int count = 0;
        long size = 0;
        boolean allChecked = true;
        for (CleanGroupData group : nonNull(repeatGroups.getValue())) {
            for (int i = 0; i < group.files.size(); i++) {
                CleanFileInfo info = group.files.get(i);
                if (info.selected) {
                    count++;
                    size += info.length();
                } else if (i > 0) {
                    allChecked = false;
                }
            }
        }
        listener.onSelectionChanged(count, size, count > 0 && allChecked);
    }

    public void setResidueChecked(boolean checked) {
        for (AppRubbishInfo info : nonNull(residues.getValue())) {
            info.selected = checked;
        }
    }

    public void queryResidueSelection(FileSelectionListener listener) {
        List<AppRubbishInfo> list = nonNull(residues.getValue());
        int count = 0;
        long size = 0;
        for (AppRubbishInfo info : list) {
            if (info.selected) {
                count++;
                size += info.getSize();
            }
        }
        listener.onSelectionChanged(count, size, count > 0 && count == list.size());
    }

    public long getTotalSize() {
        return totalSize;
    }

    /** 删除一类中选中的文件(残留为选中的目录), 逐个报告, 结束后从各类结果中去掉删除了的 */
    public void startClean(int type) {
        final List<String> paths = new ArrayList<>();
        final List<Long> sizes = new ArrayList<>();
        if (type == 4) {
            for (AppRubbishInfo info : nonNull(residues.getValue())) {
                for (RubbishInfo rubbish : info.getRubbishInfos()) {
                    // Selection is per app: a selected app adds every one of its rubbish paths and
                    // sizes, an unselected one adds none.
                    if (info.selected) {
                        paths.add(rubbish.filePath);
                        sizes.add(rubbish.size);
                    }
                }
            }
        } else {
            for (CleanFileInfo info : getFiles(type)) {
                // A path already collected is skipped, so it is deleted and counted only once.
                if (info.selected && !paths.contains(info.filepath())) {
                    paths.add(info.filepath());
                    sizes.add(info.length());
                }
            }
        }
        // totalSize is fixed before deletion starts, so progress in cleanSize can be compared
        // against it.
        totalSize = 0;
        for (long size : sizes) {
            totalSize += size;
        }
        // Filled by the worker and read only in the completion callback, after every deletion has
        // run.
        final Set<String> deleted = new HashSet<>();
        disposables.add(Observable.<Pair<String, Long>>create(emitter -> {
            long cleaned = 0;
            for (int i = 0; i < paths.size(); i++) {
                if (FileSizeFormatter.deleteFile(paths.get(i))) {
                    deleted.add(paths.get(i));
                    // cleaned accumulates, so each emission carries the total so far: files of 2
                    // and 3 MB emit 2, then 5 MB.
                    cleaned += sizes.get(i);
                    emitter.onNext(new Pair<>(new File(paths.get(i)).getName(), cleaned));
                }
            }
            emitter.onComplete();
        }).compose(new ThreadTransformer<>()).subscribe(pair -> {
            cleanTitle.setValue(pair.first);
            cleanSize.setValue(pair.second);
        }, Throwable::printStackTrace, () -> {
            removeDeleted(deleted);
            cleanResult.setValue(cleanSize.getValue() == null ? 0L : cleanSize.getValue());
        }));
    }

    /** 从各类结果中去掉已删除的文件, 重新交出 */
    private static void removeDeleted(Set<String> deleted) {
        // Matching by path removes a deleted file from every type that listed it, such as a large
        // video from both 1 and 7.
        for (int type : new int[]{1, 3, 6, 7, 8, 9}) {
            List<CleanFileInfo> left = new ArrayList<>();
            for (CleanFileInfo info : nonNull(getFileData(type).getValue())) {
                if (!deleted.contains(info.filepath())) {
                    left.add(info);
                }
            }
            // Every type is published again, even one that lost nothing, and each publish fires
            // updatedType.
            publish(type, left);
        }
        List<CleanGroupData> groups = new ArrayList<>();
        for (CleanGroupData group : nonNull(repeatGroups.getValue())) {
            List<CleanFileInfo> left = new ArrayList<>();
            for (CleanFileInfo info : group.files) {
                if (!deleted.contains(info.filepath())) {
                    left.add(info);
                }
            }
            // The surviving files replace the group's list on the same object. A group left with
            // one file is not published again.
            group.files = left;
            if (left.size() > 1) {
                groups.add(group);
            }
        }
        publish(5, groups);
        List<AppRubbishInfo> residueLeft = new ArrayList<>();
        for (AppRubbishInfo info : nonNull(residues.getValue())) {
            // An app's residue is kept only if it still has paths and its first path was not
            // deleted.
            if (!info.getRubbishInfos().isEmpty() && !deleted.contains(info.getRubbishInfos().get(0).filePath)) {
                residueLeft.add(info);
            }
        }
        publish(4, residueLeft);
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
