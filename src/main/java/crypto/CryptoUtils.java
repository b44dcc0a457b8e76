package crypto;

import android.util.Base64;

import com.norterix.amo.util.HmacSha1Utils;

/**
 * Request signatures: an HMAC-SHA1 of the text under a key, sent as Base64.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static byte[] encrypt(String text, String key) throws Exception {
        return HmacSha1Utils.hmacSha1(text, key);
    }

    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
