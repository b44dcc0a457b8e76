package com.prilelor.elrorio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * The Glide loader the screens call: every loader of {@link ImageLoader}, plus the few variants
 * only these callers use.
 */
public class GlideImageLoader extends ImageLoader {

    private static boolean skip(Context context) {
        return context == null || (context instanceof Activity && CommonUtils.isActivityDestroyed((Activity) context));
    }

    private static RequestOptions corners(Context context, int corner) {
        RoundedCornerTransform transformation = new RoundedCornerTransform(context, CommonUtils.dpToPx(context, corner));
        transformation.setCorners(false, false, false, false);
        return new RequestOptions().transform(transformation);
    }

    public static void loadImage(Context context, String url, int placeHolder, ImageView view) {
        loadPlaceholderUrl(context, url, placeHolder, view);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView view) {
        loadPlaceholderUrl(context, url, app.res.DrawableIds.defaultPlaceholder, view);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        if (skip(context)) {
            return;
        }
        Glide.with(context).load(replaceCdnHost(url)).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(view);
    }

    public static void loadCornerImageWithSize(Context context, String url, int placeHolder, ImageView view, int corner) {
        loadCornerImageWithPlaceholder(context, url, placeHolder, view, corner);
    }

    public static void loadCroppedImage(Context context, String url, ImageView view, int corner) {
        if (skip(context)) {
            return;
        }
        Glide.with(context).load(replaceCdnHost(url)).centerCrop().apply(corners(context, corner))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    public static void loadFile(Context context, File file, ImageView view) {
        loadFileImage(context, file, view);
    }

    public static void loadUri(Context context, Uri uri, int placeHolder, ImageView view) {
        loadUriImage(context, uri, placeHolder, view);
    }

    public static void loadDrawable(Context context, String url, Target<Drawable> target) {
        if (skip(context)) {
            return;
        }
        Glide.with(context).load(replaceCdnHost(url)).diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public static void loadIntoTarget(Context context, String url, Target<Drawable> target) {
        loadDrawable(context, url, target);
    }

    public static void loadIntoTarget(Context context, String url, Target<Drawable> target, int corner) {
        if (skip(context)) {
            return;
        }
        Glide.with(context).load(replaceCdnHost(url)).apply(corners(context, corner))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(target);
    }

    public static void downloadFile(Context context, String url, Target<File> target) {
        if (skip(context)) {
            return;
        }
        Glide.with(context).downloadOnly().load(replaceCdnHost(url)).into(target);
    }

    public static Drawable toDrawable(Bitmap bitmap, Context context) {
        return bitmapToDrawable(bitmap, context);
    }
}
