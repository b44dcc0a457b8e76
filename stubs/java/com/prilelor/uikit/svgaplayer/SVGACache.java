// Stand-in for the SVGA player SDK (not served): the file cache of downloaded animations,
// <app cache>/svga/<md5 of the URL>.svga.
package com.prilelor.uikit.svgaplayer;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    /** The cache is a folder of files, not the HTTP cache. */
    public static boolean isDefaultCache() { return false; }

    public static String buildCacheKey(String str) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isCached(String cacheKey) {
        return buildSvgaFile(cacheKey).exists();
    }

    public static File buildSvgaFile(String cacheKey) {
        File dir = new File(com.opensource.svgaplayer.SvgaApplication.a().getCacheDir(), "svga");
        dir.mkdirs();
        return new File(dir, cacheKey + ".svga");
    }
}
