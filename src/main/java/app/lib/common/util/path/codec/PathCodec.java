/*
 * Replaces each path segment with its SecretUtil digest and swaps '+' and '/' in the output so a
 * digest never adds a slash, keeping the segment layout.
 */
package app.lib.common.util.path.codec;

import android.text.TextUtils;

import app.lib.common.crypto.SecretUtil;

/**
 * 路径编码: 逐段以 SecretUtil 编码(URL 安全字符), 保留 "/" 分隔
 */
public class PathCodec {

    public static String encode(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // The -1 limit keeps trailing empty segments, so "a/b/" splits into "a", "b", "" and the
        // trailing slash survives the join.
        String[] segments = path.split("/", -1);
        for (int i = 0; i < segments.length; i++) {
            if (!segments[i].isEmpty()) {
                // Empty segments from leading, double or trailing slashes are left empty rather
                // than digested.
                segments[i] = SecretUtil.encryptText(segments[i]).replace('+', '-').replace('/', '_');
            }
        }
        return TextUtils.join("/", segments);
    }
}
