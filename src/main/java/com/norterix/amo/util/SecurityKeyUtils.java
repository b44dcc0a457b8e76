/*
 * Loads the "native-lib" library when the class loads and returns keys from its native methods.
 * Only aesDecryptKey checks whether loading worked: it retries once and returns an empty string if
 * the library is still missing. The other getters call native code directly, so they throw
 * UnsatisfiedLinkError when the library did not load.
 */
package com.norterix.amo.util;

/**
 * Provides the keys held by the native library.
 */
public abstract class SecurityKeyUtils {

    private static boolean nativeLoaded = false;

    static {
        loadNativeLibrary();
    }

    public static String aesCryptKey() {
        return getAESCryptPrivateKey();
    }

    public static String contactsDecryptKey() {
        return getAESDecryptContactsKey();
    }

    public static String aesDecryptKey() {
        if (nativeLoaded) {
            return getAESDecryptPrivateKey();
        }

        //Reloading native library
        loadNativeLibrary();
        if (nativeLoaded) {
            return getAESDecryptPrivateKey();
        }

        return "";
    }

    public static String searchKey() {
        return getSearchPrivateKey();
    }

    /**
     * Catching the link error keeps a missing library from failing class initialisation. The flag
     * records the outcome for aesDecryptKey.
     */
    private static void loadNativeLibrary() {
        try {
            System.loadLibrary("native-lib");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            nativeLoaded = false;
        }
    }

    private static native String getAESCryptPrivateKey();

    private static native String getAESDecryptPrivateKey();

    private static native String getAESDecryptContactsKey();

    private static native String getSearchPrivateKey();

}
