/*
 * Finds removable files on external storage in five kinds: cache of installed apps, ad rubbish
 * from the database rules, leftovers of removed apps, apk files, and temp or log files. Each kind
 * comes back as a RubbishGroupData, with one AppRubbishInfo per app or file holding its
 * RubbishInfo entries. Sizes are computed by walking whole directory trees on the calling thread,
 * so callers should run these off the main thread. The installed-app map is reread on every scan
 * rather than cached.
 */
package app.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.lib.common.crypto.SecretUtil;
import app.manager.listener.RubbishScanListener;
import app.modules.core.context.AppContext;

import com.box.wifihomelib.entity.AppRubbishInfo;
import com.box.wifihomelib.entity.RubbishGroupData;
import com.box.wifihomelib.entity.RubbishInfo;
import com.box.wifihomelib.wifimaster.db.RubbishInfoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫描手机存储上的垃圾: 已安装应用的缓存、广告垃圾、已卸载应用的残留、安装包和临时文件。
 * 在调用线程上同步执行。
 */
public class AppRubbishScanner {

    public static final String TYPE_CACHE = "TYPE_CACHE";
    public static final String TYPE_RESIDUE = "TYPE_RESIDUE";
    public static final String TYPE_APK = "TYPE_APK";
    public static final String TYPE_TEMP = "TYPE_TEMP";

    public final Context context = AppContext.getContext();

    /** 已安装应用: 包名 → 应用名 */
    public Map<String, String> getInstalledApps() {
        PackageManager pm = context.getPackageManager();
        Map<String, String> apps = new HashMap<>();
        // Flag 0 lists the installed apps without extra metadata; the label is loaded for each
        // one, which is part of the cost of every scan.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            apps.put(info.packageName, String.valueOf(info.loadLabel(pm)));
        }
        return apps;
    }

    /** 外部存储的 Android/data 目录 */
    public static File getAppDataDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data");
    }

    /**
     * 按应用扫描缓存(Android/data/包名/cache), 每个有缓存的应用回调 onAppScanned,
     * 最后把所有应用作为一组回调 onScanFinished
     */
    public void scan(RubbishScanListener listener) {
        RubbishGroupData group = new RubbishGroupData("缓存垃圾");
        for (Map.Entry<String, String> app : getInstalledApps().entrySet()) {
            // Cache path is Android/data/<package>/cache on external storage; apps without that
            // folder give size 0 and are skipped.
            File cacheDir = new File(new File(getAppDataDir(), app.getKey()), "cache");
            long size = getFileSize(cacheDir);
            if (size > 0) {
                AppRubbishInfo appRubbishInfo = new AppRubbishInfo(app.getValue(), app.getKey());
                appRubbishInfo.addRubbishInfo(new RubbishInfo(app.getValue(), app.getKey(), TYPE_CACHE, cacheDir.getAbsolutePath(), size));
                group.getAppRubbishInfos().add(appRubbishInfo);
                // The listener is optional; with null the scan still runs, but its results are
                // lost because nothing is returned.
                if (listener != null) {
                    listener.onAppScanned(appRubbishInfo);
                }
            }
        }
        if (listener != null) {
            listener.onScanFinished(group);
        }
    }

    /**
     * 广告垃圾: 数据库里已安装应用的广告规则, 路径存在的才算
     */
    public RubbishGroupData scanAdRubbish() {
        RubbishGroupData group = new RubbishGroupData("广告垃圾");
        List<String> packages = new ArrayList<>();
        for (String pkg : getInstalledApps().keySet()) {
            // 数据库里的包名是编码过的, 比较也用编码后的形式
            packages.add(SecretUtil.encryptText(SecretUtil.encryptBytes(pkg.getBytes())));
        }
        // Database file paths are relative to external storage; a null path becomes the text
        // "null" and simply is not found.
        for (RubbishInfo info : RubbishInfoProvider.loadAdRubbishes(packages)) {
            File file = new File(Environment.getExternalStorageDirectory(), String.valueOf(info.filePath));
            info.size = getFileSize(file);
            if (info.size > 0) {
                // The path is made absolute only for kept entries, so later deletion works from
                // the full path.
                info.filePath = file.getAbsolutePath();
                AppRubbishInfo appRubbishInfo = new AppRubbishInfo(info.appname, info.packagename);
                appRubbishInfo.addRubbishInfo(info);
                group.getAppRubbishInfos().add(appRubbishInfo);
            }
        }
        return group;
    }

    /**
     * 卸载残留: Android/data 下包名已不在手机上的目录
     */
    public RubbishGroupData scanResidue() {
        RubbishGroupData group = new RubbishGroupData("卸载残留");
        Map<String, String> apps = getInstalledApps();
        // listFiles gives null when the directory is missing or unreadable, which yields an empty
        // group.
        File[] dirs = getAppDataDir().listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                long size = getFileSize(dir);
                // A leftover must be a directory, named by no installed package, and hold more
                // than 0 bytes. Size is computed for every entry before these checks.
                if (dir.isDirectory() && !apps.containsKey(dir.getName()) && size > 0) {
                    AppRubbishInfo appRubbishInfo = new AppRubbishInfo(dir.getName(), dir.getName());
                    appRubbishInfo.addRubbishInfo(new RubbishInfo(dir.getName(), dir.getName(), TYPE_RESIDUE, dir.getAbsolutePath(), size));
                    group.getAppRubbishInfos().add(appRubbishInfo);
                }
            }
        }
        return group;
    }

    /**
     * 安装包(.apk)和临时文件(.tmp/.temp/.log), 遍历外部存储(Android 目录除外), 每个文件一项
     */
    public List<RubbishGroupData> scanFiles() {
        RubbishGroupData apkGroup = new RubbishGroupData("安装包");
        RubbishGroupData tempGroup = new RubbishGroupData("临时文件");
        // Walks the whole external storage tree, so this can be slow on large storage.
        for (File file : listStorageFiles()) {
            // Lower-casing makes ".APK" and ".Log" match as well; any other extension is ignored.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".apk")) {
                apkGroup.getAppRubbishInfos().add(createFileItem(file, TYPE_APK));
            } else if (name.endsWith(".tmp") || name.endsWith(".temp") || name.endsWith(".log")) {
                tempGroup.getAppRubbishInfos().add(createFileItem(file, TYPE_TEMP));
            }
        }
        List<RubbishGroupData> groups = new ArrayList<>();
        // The apk group always comes first and the temp group second, even when either is empty.
        groups.add(apkGroup);
        groups.add(tempGroup);
        return groups;
    }

    /** 外部存储(Android 目录除外)下的全部文件, 含子目录里的 */
    public static List<File> listStorageFiles() {
        List<File> files = new ArrayList<>();
        File[] children = Environment.getExternalStorageDirectory().listFiles();
        if (children != null) {
            for (File child : children) {
                // Only the top-level Android folder is skipped; a folder named Android deeper down
                // is still walked.
                if (!"Android".equals(child.getName())) {
                    collectFiles(child, files);
                }
            }
        }
        return files;
    }

    /**
     * Depth-first: directories are opened and only plain files are collected; an unreadable
     * directory adds nothing.
     */
    private static void collectFiles(File file, List<File> files) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collectFiles(child, files);
                }
            }
        } else {
            files.add(file);
        }
    }

    private AppRubbishInfo createFileItem(File file, String type) {
        AppRubbishInfo appRubbishInfo = new AppRubbishInfo(file.getName(), "");
        // File items have an empty package name and use the file name as the app name.
        appRubbishInfo.addRubbishInfo(new RubbishInfo(file.getName(), "", type, file.getAbsolutePath(), file.length()));
        return appRubbishInfo;
    }

    /** 文件或目录(含子目录)的大小 */
    public static long getFileSize(File file) {
        // A null or missing file counts as 0 bytes, so callers need no checks of their own.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Sums recursively; e.g. a folder with files of 3 and 5 bytes plus a subfolder
                // holding 2 bytes gives 10.
                size += getFileSize(child);
            }
        }
        return size;
    }
}
