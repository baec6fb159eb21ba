/*
 * Encrypts text with AES under a key derived from a text key and returns Base64 text. Null text
 * gives null; a null key throws.
 */
package app.lib.common.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密: 密钥文本取 SHA-256 的前 16 字节, 结果为 Base64 文本
 */
public class CipherUtil {

    /** null 保持 null */
    public static String encrypt(String key, String text) throws GeneralSecurityException {
        if (text == null) {
            return null;
        }
        // The 32-byte SHA-256 digest of the UTF-8 key text is cut to its first 16 bytes, giving a
        // 128-bit AES key, so the same key text always gives the same key.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
