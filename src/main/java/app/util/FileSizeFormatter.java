/*
 * format steps a byte count up through units of 1024; deleteFile removes a path depth-first.
 */
package app.util;

import java.io.File;
import java.util.Locale;

/**
 * Formats byte counts for display and deletes files.
 */
public class FileSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** 0 gives "0B"; below 1 KB whole bytes; above, one decimal in steps of 1024. */
    public static String format(long size) {
        if (size < 1024) {
            // Negative sizes show as 0B; for example, 1023 gives 1023B.
            return Math.max(size, 0) + UNITS[0];
        }
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point as a dot. For example, 1536 gives 1.5KB; past 1024 TB
        // the number simply grows in TB.
        return String.format(Locale.US, "%.1f%s", value, UNITS[unit]);
    }

    /** Deletes a file, or a folder with all it holds; true when nothing is left at the path. */
    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because a non-empty folder cannot be deleted; a child that
                // stays makes the parent's delete fail.
                deleteFile(child);
            }
        }
        // delete fails on a missing path, so exists() turns that case into true.
        return file.delete() || !file.exists();
    }
}
