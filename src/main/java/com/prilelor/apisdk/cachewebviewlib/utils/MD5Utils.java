/*
 * Turns any string into a 32-character lower-case hex MD5 digest; String.valueOf makes null hash
 * as the text "null".
 */
package com.prilelor.apisdk.cachewebviewlib.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File names for cached URLs: the lower-case hex MD5 of the text.
 */
public abstract class MD5Utils {

    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The & 0xF masks undo sign extension, so byte 0xA5 gives 'a' and then '5'.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
