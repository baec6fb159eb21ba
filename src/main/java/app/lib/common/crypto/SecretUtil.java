/*
 * Produces a one-way HmacSHA256 digest of bytes or UTF-8 text under a fixed built-in key, as
 * Base64 text. The same input always gives the same output.
 */
package app.lib.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以应用密钥对文本做 HmacSHA256 编码(单向), 结果为 Base64 文本
 */
public class SecretUtil {
    private static final byte[] KEY = "com.box.wifihomelib".getBytes(StandardCharsets.UTF_8);

    public static String encryptBytes(byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a missing algorithm, is rethrown unchecked, so callers never
            // handle checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** null 保持 null */
    public static String encryptText(String text) {
        // Null text is passed through as null rather than being digested.
        return text == null ? null : encryptBytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
