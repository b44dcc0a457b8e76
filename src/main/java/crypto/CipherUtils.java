package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** CryptoUtils' cipher over text: encrypt gives Base64 text, decrypt takes it back. */
public final class CipherUtils {
    private CipherUtils() {}

    public static String encrypt(String text, String key) {
        try {
            return CryptoUtils.encode(CryptoUtils.encrypt(text, key));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text, String key) {
        try {
            return new String(CryptoUtils.decrypt(Base64.decode(text, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
