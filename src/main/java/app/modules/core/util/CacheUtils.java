/*
 * Trims the app cache: collect walks the cache directory recursively, gathering every file and
 * summing sizes, then trim deletes files oldest first until the sum is at or under the limit.
 */
package app.modules.core.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 应用缓存目录超过上限时, 从最旧的文件删起, 直到不超过上限。
 */
public class CacheUtils {
    /**
     * 52,428,800 bytes.
     */
    public static final long MAX_CACHE_SIZE = 50L * 1024 * 1024;

    public static void trim(Context context) {
        List<File> files = new ArrayList<>();
        long total = collect(context.getCacheDir(), files);
        Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        // For example, 60 MB whose oldest files are 4 MB and 7 MB: deleting them gives 56, then
        // 49, and the loop stops. Directories themselves are never deleted.
        for (int i = 0; i < files.size() && total > MAX_CACHE_SIZE; i++) {
            File file = files.get(i);
            // Read before deleting, since a deleted file reports length 0; a failed delete leaves
            // the total unchanged.
            long size = file.length();
            if (file.delete()) {
                total -= size;
            }
        }
    }

    private static long collect(File dir, List<File> out) {
        long total = 0;
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                total += collect(child, out);
            } else {
                out.add(child);
                total += child.length();
            }
        }
        return total;
    }
}
