/*
 * Reads the decrypt key from SecurityKeyUtils once, when the class loads. Both getters return that
 * same cached value.
 */
package com.norterix.amo.util;

public abstract class PrivateKeyHolder {

    private static String privateKey;

    static {
        privateKey = SecurityKeyUtils.aesDecryptKey();
    }

    public static String getPrivateKey() {
        return privateKey;
    }

    public static String getKey() {
        return privateKey;
    }

}
