package com.prilelor.elrorio.utils;

import android.content.Context;

import app.gift2.GiftCache;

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
}
