package codec;

import android.util.Base64;

/** Base64 on bytes, without line breaks (XorCrypto's text form). */
public abstract class ByteCodec {

    public static byte[] encode(byte[] input) {
        return Base64.encode(input, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }
}
