/*
 * Computes HMAC-SHA1 signatures with the standard javax.crypto Mac API and formats bytes as hex
 * text, optionally split into dash-separated groups. The search key is read from the native key
 * source once, when the class loads.
 */
package com.norterix.amo.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class HmacSha1Utils {

    public static final String searchKey =  SecurityKeyUtils.searchKey();

    /**
     * 签名
     */
    public static byte[] hmacSha1(String value, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        // Key and value are both encoded as UTF-8, so the same strings give the same 20-byte MAC
        // on any device. Encoding, key and algorithm errors are thrown to the caller.
        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);
        byte[] rawHmac = mac.doFinal(value.getBytes("UTF-8"));
        return rawHmac;
    }

    private static final char[] hexDigits = {};

    public static String toHex(byte[] bytes) {
        // A groupSize of 0 turns grouping off.
        return toHexGrouped(bytes, 0);
    }

    /**
     * Each byte becomes two characters, high nibble first. With a positive groupSize a dash goes
     * before every group except the first, so four bytes with groupSize 2 give four hex
     * characters, a dash, then four more.
     */
    public static String toHexGrouped(byte[] bytes, int groupSize) {
        char[] out = new char[(groupSize > 0) ?  bytes.length * 2 + bytes.length / groupSize : bytes.length * 2];
        int idx = 0;
        for (int i = 0; i < bytes.length; ++i) {
            if (groupSize > 0 && i % groupSize == 0) {
                if (idx > 0) {
                    out[idx++] = '-';
                }
            }
            out[idx++] = hexDigits[(bytes[i] & 0xF0) >>> 4];
            out[idx++] = hexDigits[(bytes[i] & 0x0F)];
        }
        return new String(out);
    }

}
