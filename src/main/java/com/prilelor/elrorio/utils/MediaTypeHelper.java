/*
 * Routes animation assets to a loader. loadByType passes a URL to SvgaCache or to GiftCache's
 * loader after a suffix check. loadRideVideo downloads a file through ImageLoader, sniffs its
 * header with isMp4 and reports to one of two Callback objects.
 */
package com.prilelor.elrorio.utils;

import android.content.Context;

import app.gift2.GiftCache;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;

/**
 * 依据文件名后缀选择加载器
 */
public abstract class MediaTypeHelper {

    public static boolean isSupportedSuffix(String name) {
        return name.endsWith("") || name.endsWith("");
    }

    public static void loadByType(Context context,
                                  String url,
                                  SvgaCache.LoadListener svgaListener,
                                  GiftCache.LoadListener lottieListener) {
        if (url.endsWith("")) {
            SvgaCache.loadWithListener(context, url, svgaListener);
        } else if (url.endsWith("")) {
            GiftCache.Loader.loadFromUrl(context, url, lottieListener);
        }
    }

    public interface Callback {
        void onDownloadSuccess(File path);

        void onDownloadFail(File path);
    }

    /**
     * Fetches a ride animation into the image cache. An MP4 file (its "ftyp" box at byte 4) is
     * told to mp4Callback, anything else to svgaCallback; a failed download to svgaCallback.
     */
    public static void loadRideVideo(Context context, String url, Callback mp4Callback, Callback svgaCallback) {
        // Glide's SimpleTarget receives the downloaded File on success, or the failure callback
        // otherwise.
        ImageLoader.downloadFile(context, url, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                (isMp4(file) ? mp4Callback : svgaCallback).onDownloadSuccess(file);
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                // The failure path passes null as the file, so onDownloadFail implementations must
                // accept null, and mp4Callback never hears of failures.
                svgaCallback.onDownloadFail(null);
            }
        });
    }

    private static boolean isMp4(File file) {
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(file)) {
            // A single read may return fewer than 8 bytes; a short read, a file under 8 bytes or
            // an IOException all count as not MP4, so the file goes to the SVGA callback.
            return in.read(head) == 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
