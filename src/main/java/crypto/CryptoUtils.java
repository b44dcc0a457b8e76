package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) under a text key, for the values the app sends enciphered: passwords,
 * the SMS request's signature, the captcha answer, report payloads. The key's UTF-8 bytes are
 * zero-padded or cut to 16 bytes (AES-128).
 */
public final class CryptoUtils {
    private CryptoUtils() {}

    public static byte[] encrypt(String text, String key) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encodeToString(byte[] data) {
        return encode(data);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] raw = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"));
        return cipher;
    }
}
