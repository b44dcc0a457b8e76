/*
 * Copies an asset file, or a folder with all its subfolders, from the APK to disk, stopping at the
 * first failure.
 */
package com.prilelor.base.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies folders out of the app's assets.
 */
public abstract class AssetUtils {

    /** Copies the asset folder assetPath, with its subfolders, into destDir; false on an I/O error. */
    public static boolean copyAssets(Context context, String assetPath, String destDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] children = assets.list(assetPath);
            // An asset file lists no children, so it is opened as a file; a missing asset fails at
            // open and returns false.
            if (children == null || children.length == 0) {
                // The parent folder must exist before FileOutputStream can create the file.
                new File(destDir).getParentFile().mkdirs();
                try (InputStream in = assets.open(assetPath); OutputStream out = new FileOutputStream(destDir)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return true;
            }
            new File(destDir).mkdirs();
            for (String child : children) {
                // Asset paths always join with "/", disk paths with File.separator; a failed child
                // aborts, keeping files already copied.
                if (!copyAssets(context, assetPath + "/" + child, destDir + File.separator + child)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
