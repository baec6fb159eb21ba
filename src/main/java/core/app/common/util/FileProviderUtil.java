/*
 * Chooses the Uri form by API level. From Android N (24) on it returns a content Uri; older
 * versions get a plain file Uri.
 */
package core.app.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件的 Uri: 7.0 起经本应用的 FileProvider(authority 为包名加 suffix)给出 content Uri
 */
public class FileProviderUtil {

    public static Uri getUri(Context context, File file, String suffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException unless a provider with this authority
            // is declared and the file lies under one of its configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + suffix, file);
        }
        return Uri.fromFile(file);
    }
}
