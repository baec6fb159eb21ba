/*
 * Finds a chat app's files on external storage and sorts each file into a category by the
 * directory names in its path. The results go into files under the key category*10+subtype, and
 * sizes, selection and deletion are reported to the screens through LiveData. setCleanType must
 * come first, because cleanType picks the root list and rule table every scan uses. prepareScan
 * fills the junk and cache categories on the calling thread, and scan later replaces files with a
 * full background scan. Deleting removes each deleted file from every list, then posts the new
 * totals.
 */
package app.viewmodel;

import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.modules.core.context.AppContext;
import app.ui.adapter.ItemListAdapter;
import app.common.file.FileSelectionListener;
import app.util.FileSizeFormatter;
import app.util.ThreadTransformer;
import app.util.VideoFileChecker;
import app.viewmodel.scene.CleanScene;

import com.box.wifihomelib.R;
import com.box.wifihomelib.adapter.ChatCleanAdapter;
import com.box.wifihomelib.entity.CleanFileInfo;
import com.box.wifihomelib.entity.SubTypeLiveData;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微信/QQ 清理: 按分类扫描聊天应用在公共存储上的文件, 大小、选中与删除; 与 activity 的各页面共用(activity 范围)
 * 分类: 垃圾 1, 缓存 2, 文件 3, 图片 4, 视频 5, 语音 6, 表情 7; 子类: 聊天中的 1, 保存到手机的 2
 */
public class ChatCleanViewModel extends ViewModel {
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_QQ = 2;

    /** 列表里各分类行的顺序 */
    public static final int[] CATEGORIES = {4, 5, 6, 3, 7};

    /** 聊天应用的目录(相对外部存储) */
    public static final String[] WECHAT_ROOTS = {"tencent/MicroMsg", "Android/data/com.tencent.mm/MicroMsg"};
    public static final String[] QQ_ROOTS = {"tencent/MobileQQ", "tencent/QQfile_recv", "tencent/QQ_Images",
            "Android/data/com.tencent.mobileqq/Tencent"};

    /** 目录名 → 分类, 子类; 分类 0 为保存的文件, 按扩展名分为图片或视频 */
    public static final Object[][] WECHAT_RULES = {{"xlog", 1, 1}, {"crash", 1, 1}, {"cache", 2, 1}, {"CDNTemp", 2, 1},
            {"sns", 2, 1}, {"Download", 3, 1}, {"image2", 4, 1}, {"video", 5, 1}, {"voice2", 6, 1}, {"emoji", 7, 1},
            {"WeiXin", 0, 2}};
    public static final Object[][] QQ_RULES = {{"log", 1, 1}, {"diskcache", 2, 1}, {"thumb", 2, 1},
            {"QQfile_recv", 3, 1}, {"chatpic", 4, 1}, {"shortvideo", 5, 1}, {"ptt", 6, 1}, {".emotionsm", 7, 1},
            {"QQ_Images", 0, 2}};

    public int cleanType;
    public boolean showJunk = true;
    public boolean showCache = true;
    /** 扫描结果由 activity 发布(完整扫描没赶上)时为 true */
    public boolean scanFinished;
    /** 本次删除已释放的大小 */
    public long cleanedSize;

    /**
     * Rows for the list: a title row, then one row per entry of CATEGORIES, in that order. addItem
     * can insert more rows at any index.
     */
    public final List<ItemListAdapter.Item> items = new ArrayList<>();
    /** 分类*10+子类 → 文件 */
    public Map<Integer, List<CleanFileInfo>> files = new HashMap<>();

    /** 扫描到的总大小 */
    public final MutableLiveData<Long> sizeData = new MutableLiveData<>();
    public final MutableLiveData<Object> cleanFinished = new MutableLiveData<>();
    public final MutableLiveData<Long> sizeChanged = new MutableLiveData<>();
    public final MutableLiveData<Object> refreshList = new MutableLiveData<>();
    public final MutableLiveData<Object> removeFragment = new MutableLiveData<>();
    /** 一键清理要清的分类 */
    public final MutableLiveData<ArrayList<Integer>> resultList = new MutableLiveData<>();
    /** 打开详情的分类 */
    public final MutableLiveData<Integer> detailType = new MutableLiveData<>();
    public final MutableLiveData<Object> closeDetail = new MutableLiveData<>();
    /** 选中状态变了 */
    public final MutableLiveData<Object> fileData = new MutableLiveData<>();
    /** 分类清理: 已清理大小和正在删除的文件 */
    public final MutableLiveData<Long> totalSizeLiveData = new MutableLiveData<>();
    public final MutableLiveData<CleanFileInfo> fileInfoListLiveData = new MutableLiveData<>();
    /** 详情清理: 子类的已清理大小和正在删除的文件 */
    public final MutableLiveData<SubTypeLiveData> sizeLiveData = new MutableLiveData<>();
    public final MutableLiveData<CleanFileInfo> fileInfoLiveData = new MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    /** 设置清理类型并放好标题行和各分类行 */
    public void setCleanType(int cleanType) {
        this.cleanType = cleanType;
        // Clearing first means a second call replaces the rows instead of appending to them.
        items.clear();
        items.add(ItemListAdapter.createItem(ChatCleanAdapter.ITEM_TITLE));
        for (int category : CATEGORIES) {
            items.add(ItemListAdapter.createItem(ChatCleanAdapter.ITEM_NORMAL_CLEAN, category));
        }
    }

    public int getChatType() {
        return cleanType;
    }

    public void addItem(int index, ItemListAdapter.Item item) {
        items.add(index, item);
    }

    public List<ItemListAdapter.Item> getItems() {
        return items;
    }

    public String getTitle() {
        return AppContext.getContext().getString(cleanType == TYPE_QQ ? R.string.chat_clean_title_qq : R.string.chat_clean_title_wechat);
    }

    /** 清理中的插屏场景 */
    public CleanScene getScene() {
        return CleanScene.INTERACTION_CLEAN_RUBBISH;
    }

    /** 清理结果的场景 */
    public CleanScene getResult() {
        return getResult(cleanType);
    }

    public static CleanScene getResult(int cleanType) {
        return cleanType == TYPE_QQ ? CleanScene.NATIVE_CLEAN_QQ : CleanScene.NATIVE_CLEAN_WX;
    }

    /** 在后台扫描全部分类, 完成后交出总大小并刷新列表 */
    public void scan() {
        // Categories 1 to 7 cover everything. The result replaces files as a whole, so the lists
        // from prepareScan and any selection on them are dropped.
        disposables.add(Observable.fromCallable(() -> scanFiles(7))
                .compose(new ThreadTransformer<>())
                .subscribe(result -> {
                    files = result;
                    sizeData.setValue(getCleanSize(7));
                    refreshList.setValue(true);
                }, Throwable::printStackTrace));
    }

    /** 先同步扫出一键清理的垃圾和缓存, 让页面马上有大小可用 */
    public void prepareScan() {
        // Walks the storage tree on the calling thread. putAll keeps other keys and overwrites
        // keys 11 and 21 onward with fresh lists.
        files.putAll(scanFiles(2));
    }

    /** 扫描分类 1 到 maxCategory 的文件 */
    public Map<Integer, List<CleanFileInfo>> scanFiles(int maxCategory) {
        Map<Integer, List<CleanFileInfo>> found = new HashMap<>();
        File storage = Environment.getExternalStorageDirectory();
        for (String root : cleanType == TYPE_QQ ? QQ_ROOTS : WECHAT_ROOTS) {
            // The storage path length is passed so classify sees paths relative to storage. Such a
            // path keeps its leading slash, as in /tencent/MicroMsg/x/image2/a.jpg.
            collect(new File(storage, root), storage.getAbsolutePath().length(), maxCategory, found);
        }
        return found;
    }

    private void collect(File file, int storageLength, int maxCategory, Map<Integer, List<CleanFileInfo>> found) {
        if (file.isDirectory()) {
            // 只扫小分类时, 跳过属于大分类的目录(图片、视频等)
            Object[] rule = getRule(file.getName());
            // Saved-file directories (category 0) count as 4, the lowest category they can yield.
            // So scanFiles(2) skips both WeiXin and image2, while scanFiles(7) enters them.
            if (rule != null && ((int) rule[1] == 0 ? 4 : (int) rule[1]) > maxCategory) {
                return;
            }
            // listFiles gives null for a directory it cannot read, and such a directory is
            // skipped.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collect(child, storageLength, maxCategory, found);
                }
            }
            return;
        }
        if (!file.isFile()) {
            return;
        }
        // A file under no known directory gives null and is not collected; so is one whose
        // category is above maxCategory.
        int[] type = classify(file.getAbsolutePath().substring(storageLength));
        if (type != null && type[0] <= maxCategory) {
            // Key example: a voice2 file (category 6, subtype 1) goes under 61, and a picture
            // saved under WeiXin goes under 42.
            List<CleanFileInfo> list = found.get(type[0] * 10 + type[1]);
            if (list == null) {
                list = new ArrayList<>();
                found.put(type[0] * 10 + type[1], list);
            }
            list.add(new CleanFileInfo(file));
        }
    }

    /** 路径中第一个按规则认得的目录决定分类和子类, 认不得为 null */
    public int[] classify(String relativePath) {
        String[] segments = relativePath.split("/");
        // The last segment is the file name, so only directory names are matched. The first match
        // wins: in /tencent/MicroMsg/x/cache/image2/a.jpg, cache decides, giving category 2. The
        // empty first segment matches no rule.
        for (int i = 0; i < segments.length - 1; i++) {
            Object[] rule = getRule(segments[i]);
            if (rule != null) {
                int category = (int) rule[1];
                if (category == 0) {
                    String name = segments[segments.length - 1].toLowerCase();
                    // A name without a dot gives lastIndexOf -1, so the whole name is compared as
                    // the extension.
                    String ext = name.substring(name.lastIndexOf('.') + 1);
                    // A saved file that is neither a picture nor a video gets -1 and is dropped.
                    category = CleanViewModel.PICTURE_EXTS.contains(ext) ? 4 : VideoFileChecker.VIDEO_EXTS.contains(ext) ? 5 : -1;
                }
                return category < 0 ? null : new int[]{category, (int) rule[2]};
            }
        }
        return null;
    }

    /** 目录名对应的规则, 没有为 null */
    private Object[] getRule(String dirName) {
        for (Object[] rule : cleanType == TYPE_QQ ? QQ_RULES : WECHAT_RULES) {
            if (rule[0].equals(dirName)) {
                return rule;
            }
        }
        return null;
    }

    public List<CleanFileInfo> getFiles(int category, int subType) {
        List<CleanFileInfo> list = files.get(category * 10 + subType);
        // A missing key gives a new empty list; adding to that list does not reach files.
        return list == null ? new ArrayList<>() : list;
    }

    /** 一个分类(各子类合计)的大小 */
    public long getSize(int category) {
        long size = 0;
        for (Map.Entry<Integer, List<CleanFileInfo>> entry : files.entrySet()) {
            // Integer division drops the subtype, so keys 41 and 42 both count toward category 4.
            if (entry.getKey() / 10 == category) {
                for (CleanFileInfo info : entry.getValue()) {
                    size += info.length();
                }
            }
        }
        return size;
    }

    /** 分类 1 到 maxCategory 的大小: getCleanSize(2) 为一键清理的垃圾和缓存 */
    public long getCleanSize(int maxCategory) {
        long size = 0;
        for (int category = 1; category <= maxCategory; category++) {
            size += getSize(category);
        }
        return size;
    }

    /** 本次删除已释放的大小 */
    public long getSize() {
        return cleanedSize;
    }

    public boolean isCleanFinished() {
        return scanFinished;
    }

    /** 进清理动画页前删除垃圾和缓存 */
    public void onCleanDone() {
        final List<CleanFileInfo> junk = new ArrayList<>();
        for (int category = 1; category <= 2; category++) {
            // Takes subtype 1 of categories 1 and 2, which covers every junk and cache rule in
            // both tables.
            junk.addAll(getFiles(category, 1));
            // The entries leave files at once, so sizes shrink before the background deletion has
            // finished.
            files.remove(category * 10 + 1);
        }
        // Deletion runs on the io scheduler after this method returns. The result of each delete
        // is not reported.
        Observable.fromIterable(junk).subscribeOn(Schedulers.io())
                .subscribe(info -> FileSizeFormatter.deleteFile(info.filepath()), Throwable::printStackTrace);
    }

    public boolean isEmpty(int category, int subType) {
        return getFiles(category, subType).isEmpty();
    }

    public String getCleanTips(int category, int subType) {
        return AppContext.getContext().getString(R.string.chat_clean_tips);
    }

    public void setChecked(int category, int subType, boolean checked) {
        // Marks every file in the subtype, then posts the new state once.
        for (CleanFileInfo info : getFiles(category, subType)) {
            info.selected = checked;
        }
        fileData.setValue(checked);
    }

    /** 把子类的选中个数、大小和是否全选交给 listener */
    public void loadItems(int category, int subType, FileSelectionListener listener) {
        CleanViewModel.reportSelection(getFiles(category, subType), listener);
    }

    /** 一键清理: 删除这些分类的全部文件 */
    public void loadCategories(ArrayList<Integer> categories) {
        List<CleanFileInfo> list = new ArrayList<>();
        for (Map.Entry<Integer, List<CleanFileInfo>> entry : files.entrySet()) {
            // With a null list nothing is deleted, but delete still completes: it resets
            // cleanedSize to 0 and posts the totals.
            if (categories != null && categories.contains(entry.getKey() / 10)) {
                list.addAll(entry.getValue());
            }
        }
        // -1 sends progress to totalSizeLiveData and not to the per-subtype data.
        delete(list, fileInfoListLiveData, -1);
    }

    /** 详情清理: 删除一个子类中选中的文件 */
    public void load(int category, int subType) {
        List<CleanFileInfo> list = new ArrayList<>();
        for (CleanFileInfo info : getFiles(category, subType)) {
            if (info.selected) {
                list.add(info);
            }
        }
        delete(list, fileInfoLiveData, subType);
    }

    /** 在后台逐个删除并报告, 结束后从结果中去掉删除了的, 交出新的总大小 */
    private void delete(final List<CleanFileInfo> list, final MutableLiveData<CleanFileInfo> fileLiveData, final int subType) {
        // Reset so each run reports only what it frees. Files of 1, 2 and 4 MB post 1, 3, then 7
        // MB.
        cleanedSize = 0;
        disposables.add(Observable.<CleanFileInfo>create(emitter -> {
            for (CleanFileInfo info : list) {
                // A file that fails to delete is not emitted, so it stays in files and its size is
                // not counted.
                if (FileSizeFormatter.deleteFile(info.filepath())) {
                    emitter.onNext(info);
                }
            }
            emitter.onComplete();
        }).compose(new ThreadTransformer<>()).subscribe(info -> {
            cleanedSize += info.length();
            // The file is removed from every list, so its key need not be found; a list that does
            // not hold it is left unchanged.
            for (List<CleanFileInfo> left : files.values()) {
                left.remove(info);
            }
            fileLiveData.setValue(info);
            // A negative subType marks one-click cleanup; any other value is the subtype of a
            // detail page.
            if (subType < 0) {
                totalSizeLiveData.setValue(cleanedSize);
            } else {
                sizeLiveData.setValue(new SubTypeLiveData<>(subType, cleanedSize));
            }
        }, Throwable::printStackTrace, () -> {
            // Sizes are read only after every deleted file has left files, so the remaining size
            // of all seven categories is current.
            sizeData.setValue(getCleanSize(7));
            sizeChanged.setValue(cleanedSize);
            cleanFinished.setValue(true);
        }));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
