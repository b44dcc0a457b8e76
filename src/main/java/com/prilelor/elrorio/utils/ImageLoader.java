/*
 * Static helpers that start Glide loads of URLs, files, URIs, resource ids or other models into
 * ImageViews or custom targets, together with the listeners, bitmap transformations and
 * bitmap-to-drawable conversions those loads use. Each loader that starts a request first returns
 * without loading when its Context or Activity is null, or when the Activity is finishing or, by
 * LogUtils2, destroyed (the check differs by loader). Most string URLs are passed through
 * replaceCdnHost before reaching Glide.with(...).load. Loaders differ in disk and memory cache
 * policy, size override, placeholder and error drawables, corner or circle transformations, and
 * grayscale or blur work done in custom targets. Many methods near the end only forward to earlier
 * loaders under other names.
 */
package com.prilelor.elrorio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

import app.res.DrawableIds;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Declared abstract and holding only static members and nested types, so callers use it without
 * creating instances.
 */
public abstract class ImageLoader {

    /**
     * Passive listener that several URL loaders attach: neither callback consumes the event, so
     * Glide goes on to show the result or the error drawable as it normally would.
     */
    private static class UrlRequestListener implements com.bumptech.glide.request.RequestListener {
        private String url;

        /**
         * A null url is stored as an empty string, so the field itself is never null after
         * construction.
         */
        public UrlRequestListener(String url) {
            if (url == null) {
                url = "";
            }
            this.url = url;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
            // Returning false lets Glide continue with its usual failure handling, such as showing
            // an error drawable when one is set.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            // Each loader that attaches this listener requests Glide's default Drawable type
            // rather than asBitmap, which is why this cast holds there.
            return handleDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
        }

        public boolean handleDrawable(Drawable drawable, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Listener that makes an animated WebP play one time and then reports through ReadyCallback.
     * If the load fails, onReady is never called, because onLoadFailed does nothing.
     */
    private static class CallbackRequestListener implements com.bumptech.glide.request.RequestListener {
        private ReadyCallback callback;

        public CallbackRequestListener(ReadyCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            // Glide delivers the decoded resource here. The animation setup has to happen before
            // returning false, because Glide hands the drawable to the target and the target
            // starts it.
            return playOnce((Drawable) resource, model, target, dataSource, isFirstResource);
        }

        public boolean playOnce(Drawable resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            // The resource must be a WebpDrawable. Any other drawable type makes this cast throw
            // ClassCastException.
            final com.bumptech.glide.integration.webp.decoder.WebpDrawable drawable = (com.bumptech.glide.integration.webp.decoder.WebpDrawable) resource;
            // A loop count of 1 makes the animation stop after a single pass, so onAnimationEnd
            // can fire. A looping animation would never reach its end.
            drawable.setLoopCount(1);
            drawable.registerAnimationCallback(new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable animatedDrawable) {
                    // The callback is dereferenced without a null check, so it must be non-null by
                    // the time this runs. After the callback, this listener passes itself to
                    // drawable.unregisterAnimationCallback.
                    super.onAnimationEnd(animatedDrawable);
                    callback.onReady();
                    drawable.unregisterAnimationCallback(this);
                }
            });
            // False keeps Glide's normal flow, so the drawable is still placed into the view after
            // the callback is registered.
            return false;
        }
    }

    /**
     * Signal sent when a once-played animation loaded through loadResourceWithReadyCallback or
     * loadResourceOnce has finished.
     */
    public static interface ReadyCallback {
        public void onReady();
    }

    /**
     * Loads a URL with DATA disk caching. The original downloaded bytes are cached, so later loads
     * at other sizes can decode again from disk without a new download.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // The host rewrite happens before the listener is built, so the listener receives the
        // rewritten URL and not the caller's.
        url = replaceCdnHost(url);
        com.bumptech.glide.Glide.with(context).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(url)).into(view);
    }

    /**
     * CenterCrop runs before RoundedCorners in the MultiTransformation. The corners are therefore
     * rounded on the already-cropped bitmap and fall on the visible edges of the view.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeHolder) {
        if (context == null) {
            return;
        }
        else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // placeHolder is passed through dpToPx into RoundedCorners alongside CenterCrop, so here it is a dp value
        // rather than a drawable id.
        com.bumptech.glide.Glide.with(context).asBitmap().load(replaceCdnHost(url)).transform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(context, placeHolder)))).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(view);
    }

    /**
     * override(width, height) makes Glide decode to the given pixel size instead of measuring the
     * ImageView. This lets the load start before layout and keeps the decoded bitmap at that size.
     */
    public static void loadImageSized(Context context, String url, ImageView view, int width, int height) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        url = replaceCdnHost(url);
        com.bumptech.glide.Glide.with(context).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).override(width, height).listener(new UrlRequestListener(url)).into(view);
    }

    /**
     * Loads a center-cropped, rounded bitmap with separate placeholder and error drawables. The
     * round argument is in dp and is converted by ScreenUtils.dpToPx. RESOURCE caching stores the
     * transformed bitmap, so a repeat load with the same options can skip the crop and rounding.
     */
    public static void loadImageWithCallback(Context context, String url, ImageView view, int placeHolder, int error, int round, final Runnable callback) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // The cast narrows the raw anonymous listener to RequestListener<Bitmap>, matching the
        // asBitmap request it is attached to.
        com.bumptech.glide.Glide.with(context).asBitmap().placeholder(placeHolder).error(error).load(replaceCdnHost(url)).listener((com.bumptech.glide.request.RequestListener<Bitmap>) new com.bumptech.glide.request.RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                // The callback is optional and runs only from onLoadFailed, never from onResourceReady.
                if (callback != null) {
                    callback.run();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // Success is not reported to the Runnable. The bitmap goes into the view through
                // Glide's normal path.
                return false;
            }
        }).transform(new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(context, round)))).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(view);
    }

    /**
     * Same flow as loadImageInto, with the caller's RotateTransformation applied before delivery
     * to the custom target.
     */
    public static void loadImageWithTransformInto(Context context, String url, RotateTransformation transformation, com.bumptech.glide.request.target.SimpleTarget target) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        url = replaceCdnHost(url);
        com.bumptech.glide.Glide.with(context).load(url).transform(transformation).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(url)).into(target);
    }

    /**
     * Convenient way to load an image from url into a target
     */
    public static void loadImageInto(Context context, String url, com.bumptech.glide.request.target.SimpleTarget target) {
        // The guard runs before any Glide call, so a null or destroyed Activity context never
        // starts a request.
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        url = replaceCdnHost(url);
        com.bumptech.glide.Glide.with(context).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(url)).into(target);
    }

    /**
     * getActivity() is checked for null first because a fragment that is not attached has no
     * Activity to bind Glide to.
     */
    public static void loadImageForFragment(Fragment fragment, String url, ImageView view) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(fragment.getActivity())) {
            return;
        }
        url = replaceCdnHost(url);
        // Glide is bound to the host Activity rather than to the Fragment, so the request follows
        // the Activity's lifecycle and not the fragment's own.
        com.bumptech.glide.Glide.with(fragment.getActivity()).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(url)).into(view);
    }

    /**
     * Convenient way to load bitmap and set to view according to the gray flag
     */
    public static void loadResourceImageMaybeGray(final Context context, int resid, final ImageView view, final boolean gray) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // A custom SimpleTarget receives the bitmap instead of an ImageView target, because the
        // view is set by hand after an optional grayscale pass. Resource ids are loaded as-is,
        // without replaceCdnHost.
        com.bumptech.glide.Glide.with(context).asBitmap().load(resid).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(new com.bumptech.glide.request.target.SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                // The raw override is the one Glide calls. It forwards to the Bitmap overload,
                // which holds the display logic.
                onResourceReady((Bitmap) resource, transition);
            }

            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                // With gray set, a desaturated copy from toGrayscale is wrapped in a
                // BitmapDrawable using the context's resources. Otherwise the decoded bitmap is
                // shown unchanged.
                if (gray) {
                    LogUtils2.logVerbose("Display gray");
                    BitmapDrawable grayDrawable = new BitmapDrawable(context.getResources(), toGrayscale(resource));
                    view.setImageDrawable(grayDrawable);
                } else {
                    view.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Loads a URL with all four corners rounded. The corner argument is converted from dp with
     * LogUtils2.dpToPx and handed to RoundedCornerTransform.
     */
    public static void loadCornerImage(final Activity activity, String imgUrl, ImageView imgView, int corner) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        RoundedCornerTransform transformation = new RoundedCornerTransform(activity, LogUtils2.dpToPx(activity, corner));
        // Setting every flag to false leaves all four corners rounded. A true flag would paint
        // that corner square again inside transform.
        transformation.setCorners(false, false, false, false);
        // optionalTransform applies the rounding where Glide can transform the resource type, and
        // leaves other types untransformed instead of failing the load.
        com.bumptech.glide.Glide.with(activity).load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).apply(new com.bumptech.glide.request.RequestOptions().optionalTransform(transformation)).into(imgView);
    }

    public static void loadCornerImageInto(final Activity activity, String imgUrl, com.bumptech.glide.request.target.SimpleTarget bitmapTarget, int corner) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        RoundedCornerTransform transformation = new RoundedCornerTransform(activity, LogUtils2.dpToPx(activity, corner));
        transformation.setCorners(false, false, false, false);
        // Same rounding as loadCornerImage, but the result goes to a caller-supplied target
        // instead of an ImageView.
        com.bumptech.glide.Glide.with(activity).load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).apply(new com.bumptech.glide.request.RequestOptions().optionalTransform(transformation)).into(bitmapTarget);
    }

    public static void loadCornerImageWithPlaceholder(final Context context, String imgUrl, int placeHolder, ImageView imgView, int corner) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        RoundedCornerTransform transformation = new RoundedCornerTransform(context, LogUtils2.dpToPx(context, corner));
        transformation.setCorners(false, false, false, false);
        // The placeholder id doubles as the error drawable. skipMemoryCache(false) keeps the
        // in-memory cache enabled for this request.
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).apply(new com.bumptech.glide.request.RequestOptions().optionalTransform(transformation)).placeholder(placeHolder).error(placeHolder).skipMemoryCache(false).into(imgView);
    }

    /**
     * Identical to loadCornerImage except that it accepts any Context and applies the Activity
     * checks only when the Context is an Activity.
     */
    public static void loadRoundedCornerImage(Context context, String imgUrl, ImageView imgView, int corner) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        RoundedCornerTransform transformation = new RoundedCornerTransform(context, LogUtils2.dpToPx(context, corner));
        transformation.setCorners(false, false, false, false);
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).apply(new com.bumptech.glide.request.RequestOptions().optionalTransform(transformation)).into(imgView);
    }

    /**
     * Per-corner variant: each flag set to true keeps that corner square, and each flag set to
     * false keeps it rounded. For example, true, true, false, false gives square top corners and
     * rounded bottom ones.
     */
    public static void loadCornerImageWithFlags(final Context context, String imgUrl, ImageView imgView, int corner, boolean cornerLT, boolean cornerRT, boolean cornerLB, boolean cornerRB) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }

        RoundedCornerTransform transformation = new RoundedCornerTransform(context, LogUtils2.dpToPx(context, corner));
        transformation.setCorners(cornerLT, cornerRT, cornerLB, cornerRB);
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).apply(new com.bumptech.glide.request.RequestOptions().optionalTransform(transformation)).into(imgView);
    }

    public static void loadImageNoCache(final Activity activity, String imgUrl, ImageView imgView, final int corner) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        RoundedCornerTransform transform = new RoundedCornerTransform(activity, LogUtils2.dpToPx(activity, corner));
        transform.setCorners(false, false, false, false);
        // DiskCacheStrategy.NONE plus skipMemoryCache(true) means every call fetches and decodes
        // the URL again. Content that changes behind the same URL is therefore always shown fresh.
        com.bumptech.glide.Glide.with(activity).load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).apply(new com.bumptech.glide.request.RequestOptions().optionalTransform(transform)).into(imgView);
    }

    /**
     * Loads a local file with all corners rounded, bypassing both caches so a file rewritten at
     * the same path is decoded again.
     */
    public static void loadFileCornerImage(final Context context, File file, ImageView imgView, int corner) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        RoundedCornerTransform transform = new RoundedCornerTransform(context, LogUtils2.dpToPx(context, corner));
        transform.setCorners(false, false, false, false);
        com.bumptech.glide.Glide.with(context).load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).apply(new com.bumptech.glide.request.RequestOptions().optionalTransform(transform)).into(imgView);
    }

    /**
     * The path is loaded exactly as given, with no host rewrite. dontAnimate suppresses the
     * crossfade when the image appears.
     */
    public static void loadImageAndDeleteFile(Context context, final String path, ImageView view) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // The cast narrows the raw listener to RequestListener<Drawable>, matching the default
        // Drawable request.
        com.bumptech.glide.Glide.with(context).load(path).listener((com.bumptech.glide.request.RequestListener<Drawable>) new com.bumptech.glide.request.RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                // The file is deleted only from onLoadFailed, and only when it exists and is a regular file.
                // A directory at that path is left in place. The same path string serves as both
                // the load source and the file to delete.
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(view);
    }

    public static void loadImageResizedInto(Context context, String url, int width, int height, com.bumptech.glide.request.target.SimpleTarget target) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // No disk cache strategy is set here, so Glide's default policy applies, unlike most
        // loaders in this class, which pin DATA.
        com.bumptech.glide.Glide.with(context).asBitmap().load(replaceCdnHost(url)).override(width, height).into(target);
    }

    /**
     * Intended for animated WebP resources. CallbackRequestListener casts the result to
     * WebpDrawable, plays it once, and calls the ReadyCallback when it ends.
     */
    public static void loadResourceWithReadyCallback(Context context, int resourceId, final ReadyCallback callback, ImageView view) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }

        // addListener adds the callback listener alongside any others on the request instead of
        // replacing them.
        com.bumptech.glide.Glide.with(context).load(resourceId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).addListener(new CallbackRequestListener(callback)).into(view);
    }

    /**
     * Transformation that crops the source to the target's aspect ratio around its center and
     * draws it as a rounded rectangle. Flagged corners are painted back to square.
     */
    static class RoundedCornerTransform implements Transformation {

        /**
         * Pool used both for the output bitmap and for wrapping the returned BitmapResource.
         */
        private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
        /**
         * Corner radius in pixels relative to the target size. transform rescales it to the
         * cropped bitmap's size.
         */
        private float radius;

        /**
         * Each corner flag, when true, makes that corner square. All four start false, meaning all
         * corners rounded, until setCorners changes them.
         */
        private boolean cornerTopLeft;
        private boolean cornerTopRight;
        private boolean cornerBottomLeft;
        private boolean cornerBottomRight;

        public RoundedCornerTransform(Context context, float radius) {
            // The pool is fetched once here and reused by every later call to transform.
            bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
            this.radius = radius;
        }

        @Override
        public Resource transform(Context context, Resource resource, int width, int height) {
            // The incoming resource must hold a Bitmap, which is why the corner loaders pass this
            // through optionalTransform.
            Bitmap source = (Bitmap) resource.get();

            int finalWidth;
            int finalHeight;

            // Landscape target: the crop keeps the full source width and takes the target's
            // height/width ratio. Example: a 400x300 source and a 200x100 target give referScale
            // 0.5, so the crop is 400x200, which fits within 300 rows.
            if (width > height) {
                float referScale = (float) height / (float) width;
                finalWidth = source.getWidth();
                finalHeight = (int) ((float) source.getWidth() * referScale);
                // If the full-width crop is taller than the source, the crop is limited by height
                // instead. Example: a 400x100 source and a 200x100 target first give 400x200.
                // Since 200 > 100, the crop becomes 100 high and 100*2 = 200 wide.
                if (finalHeight > source.getHeight()) {
                    finalHeight = source.getHeight();
                    finalWidth = (int) ((float) source.getHeight() * ((float) width / (float) height));
                }
            } else if (width < height) {
                float referScale = (float) width / (float) height;
                finalHeight = source.getHeight();
                finalWidth = (int) ((float) source.getHeight() * referScale);
                if (finalWidth > source.getWidth()) {
                    finalWidth = source.getWidth();
                    finalHeight = (int) ((float) source.getWidth() * ((float) height / (float) width));
                }
            } else {
                // For a square target, the side length is the shorter source side.
                finalWidth = Math.min(source.getWidth(), source.getHeight());
                finalHeight = finalWidth;
            }

            // The scale from target to crop size. For the 400x200 crop of a 200x100 target it is
            // 2, so a 10 px radius becomes 20 px on the crop. Displayed at target size, the
            // rounding then still looks like 10 px.
            float scalar = (float) finalHeight / (float) height;

            // a local copy of the radius is rescaled to the cropped bitmap
            float radius = this.radius * scalar;

            // Requests an ARGB_8888 bitmap of the exact crop size from the pool, falling back to a
            // fresh allocation when the pool returns null.
            Bitmap bitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);

            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // Half of the surplus on each axis centers the crop. For the 400x300 source cropped to
            // 400x200, dx is 0 and dy is 50.
            int dx = (source.getWidth() - finalWidth) / 2;
            int dy = (source.getHeight() - finalHeight) / 2;

            // The shader is shifted by the negative offsets so the crop's top-left samples source
            // pixel (dx, dy). With no surplus, no matrix is needed.
            if (dx != 0 || dy != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-dx, -dy);
                bitmapShader.setLocalMatrix(matrix);
            }
            paint.setShader(bitmapShader);
            paint.setAntiAlias(true);
            // The rounded rectangle covers the whole output bitmap, so only the four corner arcs
            // are left unpainted.
            RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // Each flagged corner gets a radius-by-radius square filled from the same shader,
            // which covers the arc and leaves that corner square.
            if (cornerTopLeft) {
                canvas.drawRect(0, 0, radius, radius, paint);
            }

            if (cornerTopRight) {
                canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
            }

            if (cornerBottomLeft) {
                canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
            }

            if (cornerBottomRight) {
                canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
            }

            // The output is wrapped with the pool so Glide can return it to the pool when the
            // resource is released.
            return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                // The disk cache key gets the fixed class string followed by the radius as four
                // big-endian float bytes, so transforms with different radii produce different
                // cached results.
                messageDigest.update("com.prilelor.elrorio.utils.ImageWrapper.CornerTransform".getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
        }

        /**
         * Order is top-left, top-right, bottom-left, bottom-right. Pass true for each corner that
         * should stay square.
         */
        public void setCorners(boolean lt, boolean rt, boolean lb, boolean rb) {
            cornerTopLeft = lt;
            cornerTopRight = rt;
            cornerBottomLeft = lb;
            cornerBottomRight = rb;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares the radius and the corner flags. The hash depends only on radius,
            // so equal instances still share a hash.
            if (!(obj instanceof RoundedCornerTransform)) {
                return false;
            }
            RoundedCornerTransform other = (RoundedCornerTransform) obj;
            return radius == other.radius && cornerTopLeft == other.cornerTopLeft
                    && cornerTopRight == other.cornerTopRight && cornerBottomLeft == other.cornerBottomLeft
                    && cornerBottomRight == other.cornerBottomRight;
        }

        @Override
        public int hashCode() {
            // Combines a fixed seed with hashFloat(radius). Instances that compare equal have
            // equal radii and therefore the same hash, as Glide's memory-cache keys require.
            return combineHash(1689227016, hashFloat(radius));
        }
    }

    /**
     * BitmapTransformation that crops the center square of the source and draws it as a circle in
     * an ARGB_8888 bitmap. The requested output size is ignored, and the circle's diameter is the
     * shorter source side.
     */
    public static class CircleCropTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

        /**
         * The Context argument is unused. The transformation keeps no state, which is why equals
         * treats every instance alike.
         */
        public CircleCropTransform(Context context) {
        }

        private static Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // The square's side is the shorter source side, centered on the longer side. Example:
            // 300x200 gives size 200 with x = 50 and y = 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            // The centered square is copied into its own bitmap first, so the shader below samples
            // from its origin without needing a translation matrix.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // The circle's center and radius are both half the side, so it touches all four edges
            // of the square result. The area outside the circle is left unpainted.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                messageDigest.update("com.prilelor.elrorio.utils.ImageWrapper.GlideCircleTransform".getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        /**
         * outWidth and outHeight are not used. The result size depends only on the source bitmap.
         */
        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        @Override
        public boolean equals(Object o) {
            // Every instance equals every other and shares one constant hash, matching a
            // transformation that has no configuration.
            return o instanceof CircleCropTransform;
        }

        @Override
        public int hashCode() {
            return 1247749702;
        }
    }
    /**
     * Same center-square circle crop as CircleCropTransform, but the output is ARGB_4444. That
     * uses two bytes per pixel instead of four, at the cost of reduced colour depth.
     */
    private static class SmallCircleTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

        public SmallCircleTransform(Context context) {
        }

        private static Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            // The pool is asked for a 4444 bitmap of the side length. A new one is created if the
            // pool returns null.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        /**
         * A different fixed string from CircleCropTransform keeps the two transformations'
         * disk-cached results apart.
         */
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                messageDigest.update("com.prilelor.elrorio.utils.ImageWrapper.CircleTransform".getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return cropCircle(pool, toTransform);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof SmallCircleTransform;
        }

        @Override
        public int hashCode() {
            return 1868619501;
        }
    }

    /**
     * Draws the whole bitmap through a zero-saturation colour matrix into a new ARGB_8888 bitmap
     * of the same size. The input is left untouched. orgBitmap must be non-null, because its width
     * is read first.
     */
    public static Bitmap toGrayscale(Bitmap orgBitmap) {
        Bitmap grayBitmap = Bitmap.createBitmap(orgBitmap.getWidth(), orgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixFilter);
        canvas.drawBitmap(orgBitmap, 0, 0, paint);
        return grayBitmap;
    }

    /**
     * preload fetches and decodes at the given size into Glide's caches without showing anything.
     * A later load with the same URL, size and options can then be served from cache.
     */
    public static void preloadImage(final Context context, String imageUrl, int width, int height) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(imageUrl)).override(width, height).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).preload();
    }

    //add default drawable for resource
    public static void loadImageWithFade(Context context, String imgUrl, final ImageView imgView) {
        // This guard, like several below, checks isFinishing rather than
        // LogUtils2.isActivityDestroyed.
        if (context == null) {
            return;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        imgUrl = replaceCdnHost(imgUrl);

        // One CircleCrop instance serves both paths: directly for bitmaps, and wrapped in
        // WebpDrawableTransformation so animated WebP frames are circle-cropped too.
        final CircleCrop factory = new CircleCrop();

        // Both transforms are optional, so a resource type that neither handles is shown without
        // cropping instead of failing. DrawableIds.defaultPlaceholder is shown while the load
        // runs.
        com.bumptech.glide.Glide.with(context).load(imgUrl).placeholder(DrawableIds.defaultPlaceholder).optionalTransform(factory).optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new WebpDrawableTransformation(factory)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(imgView);
    }

    public static void loadCircleImage(Context context, String url, final ImageView imgView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        url = replaceCdnHost(url);
        // Uses SmallCircleTransform, so the circle bitmap is ARGB_4444. No disk cache strategy is
        // set, so Glide's default applies.
        com.bumptech.glide.Glide.with(context).asBitmap().load(url).placeholder(DrawableIds.defaultPlaceholder).transform(new SmallCircleTransform(context)).into(imgView);
    }

    public static void loadFileImage(Context context, File file, final ImageView imgView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Both caches are bypassed, so the file is read and decoded on every call.
        com.bumptech.glide.Glide.with(context).asBitmap().load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgView);
    }

    /**
     * Returns null for a null bitmap. A bitmap carrying a valid nine-patch chunk becomes a
     * NinePatchDrawable with an empty padding Rect; any other bitmap becomes a plain
     * BitmapDrawable.
     */
    public static Drawable bitmapToDrawable(Bitmap bitmap, Context context) {
        Drawable drawable = null;
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            boolean result = NinePatch.isNinePatchChunk(chunk);
            if (result) {
                drawable = new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
            }
            else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        return drawable;
    }

    //防止Activity销毁
    public static void downloadImageInto(final Activity activity, String imgUrl, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        // downloadOnly fetches the source data into Glide's disk cache and delivers the cached
        // File to the target, with no decoding.
        com.bumptech.glide.Glide.with(activity).load(replaceCdnHost(imgUrl)).downloadOnly(bitmapTarget);
    }

    public static void loadBitmapInto(final Activity activity, String imgUrl, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        // Decodes the rewritten URL as a Bitmap for a custom target, caching the source data on
        // disk.
        com.bumptech.glide.Glide.with(activity).asBitmap().load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(bitmapTarget);
    }

    public static void loadTransformedBitmapInto(Context context, String imgUrl, RotateCircleTransformation transform, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // Applies the caller's RotateCircleTransformation to the bitmap before it reaches the
        // target.
        com.bumptech.glide.Glide.with(context).asBitmap().load(replaceCdnHost(imgUrl)).transform(transform).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(bitmapTarget);
    }

    public static void loadBitmapIntoTarget(Context context, String imgUrl, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).asBitmap().load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(bitmapTarget);
    }

    public static void loadCircleResizedInto(Context context, String imgUrl, int width, int height, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // The size override is applied before the circle transformation. The circle's diameter is
        // the shorter side of the bitmap Glide decodes at that size.
        com.bumptech.glide.Glide.with(context).asBitmap().load(replaceCdnHost(imgUrl)).override(width, height).transform(new CircleCropTransform(context)).into(bitmapTarget);
    }

    public static void loadOriginalInto(Context context, String imgUrl, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // asFile delivers the downloaded source file itself to the target instead of a decoded
        // image.
        com.bumptech.glide.Glide.with(context).asFile().load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(bitmapTarget);
    }

    public static void loadBlurredImage(Context context, String imgUrl, final ImageView imgView, final int radius) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // The bitmap is blurred in a custom target before display, so Glide never sets the view
        // itself.
        com.bumptech.glide.Glide.with(context).asBitmap().load(replaceCdnHost(imgUrl)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(new com.bumptech.glide.request.target.SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                onResourceReady((Bitmap) resource, transition);
            }

            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                // The radius captured from the caller is passed unchanged to
                // BitmapUtils.blurBitmap, and its result replaces whatever the view showed.
                Bitmap blurBitmap = BitmapUtils.blurBitmap(resource, radius);
                imgView.setImageBitmap(blurBitmap);
            }
        });
    }

    public static void loadFileThumbnail(Context context, File file, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // thumbnail(0.1f) starts a parallel request at a tenth of the target size that shows until
        // the full image arrives. For a 1000x800 view, the thumbnail is requested at 100x80.
        com.bumptech.glide.Glide.with(context).load(file).thumbnail(0.1f).into(imageView);
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Same thumbnail behaviour as loadFileThumbnail, applied to a rewritten URL.
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(url)).thumbnail(0.1f).into(imageView);
    }

    public static void loadResourceForActivity(final Activity activity, int resourceId, ImageView imageView) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        // Resource ids skip replaceCdnHost, since there is no URL to rewrite.
        com.bumptech.glide.Glide.with(activity).load(resourceId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(imageView);
    }

    public static void loadPlaceholderImage(final Activity activity, String imgUrl, int placeHolder, ImageView imgView) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        imgUrl = replaceCdnHost(imgUrl);
        // The placeholder id is also used as the error drawable, so a failed load leaves the
        // placeholder visible.
        com.bumptech.glide.Glide.with(activity).load(imgUrl).placeholder(placeHolder).error(placeHolder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(imgUrl)).into(imgView);
    }

    //Activity防回收
    public static void loadActivityImage(Activity activity, String url, ImageView view) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        url = replaceCdnHost(url);
        // The request is bound to the Activity passed in, so Glide follows that Activity's
        // lifecycle.
        com.bumptech.glide.Glide.with(activity).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(url)).into(view);
    }

    //Activity防回收
    public static void loadActivityImageInto(Activity activity, String url, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (activity == null) {
            return;
        } else if (LogUtils2.isActivityDestroyed(activity)) {
            return;
        }
        url = replaceCdnHost(url);
        com.bumptech.glide.Glide.with(activity).load(url).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(url)).into(bitmapTarget);
    }

    public static void loadDrawableResource(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(resourceId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(imageView);
    }

    //防止Activity销毁
    public static void loadDrawableResourceInto(Context context, int resourceId, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(resourceId).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(bitmapTarget);
    }

    public static void loadUriImage(Context context, Uri uri, int placeHolder, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // URIs are loaded as given, with no host rewrite. The placeholder also serves as the error
        // image.
        com.bumptech.glide.Glide.with(context).load(uri).placeholder(placeHolder).error(placeHolder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(imageView);
    }

    public static void loadUriImageNoCache(Context context, Uri uri, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // Both caches are bypassed, so content behind the same URI is read again on each call.
        com.bumptech.glide.Glide.with(context).load(uri).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void loadFileImageNoCache(Context context, File file, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(file).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void loadObjectImage(final Context context, Object obj, final ImageView imageView, final boolean gray) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        // Accepts any model object Glide can load. The gray handling matches
        // loadResourceImageMaybeGray, except that this version also logs the non-gray branch.
        com.bumptech.glide.Glide.with(context).asBitmap().load(obj).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).into(new com.bumptech.glide.request.target.SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                onResourceReady((Bitmap) resource, transition);
            }

            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                if (gray) {
                    LogUtils2.logVerbose("Display gray");
                    BitmapDrawable grayDrawable = new BitmapDrawable(context.getResources(), toGrayscale(resource));
                    imageView.setImageDrawable(grayDrawable);
                }
                else {
                    LogUtils2.logVerbose("Display Not gray");
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    public static void loadPlaceholderUrl(Context context, String imgUrl, int placeHolder, ImageView imgView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        imgUrl = replaceCdnHost(imgUrl);
        // The rewritten URL goes both to Glide and to the listener, and the placeholder also
        // serves as the error image.
        com.bumptech.glide.Glide.with(context).load(imgUrl).placeholder(placeHolder).error(placeHolder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).listener(new UrlRequestListener(imgUrl)).into(imgView);
    }

    public static void loadSizedPlaceholderImage(Context context, String imgUrl, int placeHolder, ImageView imgView, int width, int height) {
        if (context == null) {
            return;
        }
        else if (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context)) {
            return;
        }
        imgUrl = replaceCdnHost(imgUrl);
        // Combines a fixed decode size with placeholder-as-error. The size lets the request skip
        // measuring the view.
        com.bumptech.glide.Glide.with(context).load(imgUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).override(width, height).placeholder(placeHolder).error(placeHolder).listener(new UrlRequestListener(imgUrl)).into(imgView);
    }

    /**
     * Seeds the float with 17 through combineHash. Example: 12.5 gives (int)(17*31 + 12.5) =
     * (int)539.5 = 539.
     */
    public static int hashFloat(float value) {
        return combineHash(value, 17);
    }

    public static int combineHash(float a, int b) {
        // The sum is computed in float and truncated toward zero when cast to int, so fractional
        // parts of a are dropped.
        return (int)(b * 31 + a);
    }

    /**
     * Returns null for null input. Otherwise it performs six fixed host substitutions in sequence,
     * each replacing every occurrence of an old host name with its paired new one; a URL
     * containing none of them comes back unchanged.
     */
    public static String replaceCdnHost(String url) {
        if (url == null) return null; // a row without a picture (the visitors list's footer) loads none
        String host = "rec.legacy-host.example";
        String newHost = "rec.media-host.example";
        // String.replace swaps every literal occurrence, not just the first. The same applies to
        // each of the later substitutions.
        url = url.replace(host, newHost);
        host = "avatar.legacy-host.example";
        newHost = "avatar.media-host.example";
        url = url.replace(host, newHost);
        host = "live-room.legacy-host.example";
        newHost = "room.media-host.example";
        url = url.replace(host, newHost);
        host = "im.legacy-host.example";
        newHost = "im.media-host.example";
        url = url.replace(host, newHost);
        host = "pic.legacy-host.example";
        newHost = "pic.media-host.example";
        url = url.replace(host, newHost);
        host = "cdnext.other-host.example";
        newHost = "cdn.media-host.example";
        url = url.replace(host, newHost);
        return url;
    }

    /**
     * Shared form of the guard used by the newer loaders below: true for a null context or for an
     * Activity that LogUtils2 reports destroyed.
     */
    private static boolean skip(Context context) {
        return context == null || (context instanceof Activity && LogUtils2.isActivityDestroyed((Activity) context));
    }

    /**
     * Builds options holding an all-corners-rounded RoundedCornerTransform with the corner
     * converted from dp. It is set with transform, not optionalTransform, so the rounding is
     * required rather than skipped.
     */
    private static com.bumptech.glide.request.RequestOptions corners(Context context, int corner) {
        RoundedCornerTransform transformation = new RoundedCornerTransform(context, LogUtils2.dpToPx(context, corner));
        transformation.setCorners(false, false, false, false);
        return new com.bumptech.glide.request.RequestOptions().transform(transformation);
    }

    public static void loadImage(Context context, String url, int placeHolder, ImageView view) {
        loadPlaceholderUrl(context, url, placeHolder, view);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView view) {
        loadPlaceholderUrl(context, url, DrawableIds.defaultPlaceholder, view);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        if (skip(context)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
        // dontAnimate shows the image without a crossfade.
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(url)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).dontAnimate().into(view);
    }

    public static void loadCornerImageWithSize(Context context, String url, int placeHolder, ImageView view, int corner) {
        loadCornerImageWithPlaceholder(context, url, placeHolder, view, corner);
    }

    public static void loadCroppedImage(Context context, String url, ImageView view, int corner) {
        if (skip(context)) {
            return;
        }
        // centerCrop is requested before the corner options are applied, and both the source and
        // the transformed result are cached on disk.
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(url)).centerCrop().apply(corners(context, corner))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(view);
    }

    public static void loadFile(Context context, File file, ImageView view) {
        loadFileImage(context, file, view);
    }

    public static void loadUri(Context context, Uri uri, int placeHolder, ImageView view) {
        loadUriImage(context, uri, placeHolder, view);
    }

    public static void loadDrawable(Context context, String url, com.bumptech.glide.request.target.Target<Drawable> target) {
        if (skip(context)) {
            return;
        }
        // Delivers the loaded Drawable to any Glide Target, caching both source data and result on
        // disk.
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(url)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(target);
    }

    public static void loadIntoTarget(Context context, String url, com.bumptech.glide.request.target.Target<Drawable> target) {
        loadDrawable(context, url, target);
    }

    public static void loadIntoTarget(Context context, String url, com.bumptech.glide.request.target.Target<Drawable> target, int corner) {
        if (skip(context)) {
            return;
        }
        // Same as loadDrawable, with the required all-corners rounding from corners(context,
        // corner) applied first.
        com.bumptech.glide.Glide.with(context).load(replaceCdnHost(url)).apply(corners(context, corner))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(target);
    }

    public static void downloadFile(Context context, String url, com.bumptech.glide.request.target.Target<File> target) {
        if (skip(context)) {
            return;
        }
        // downloadOnly() switches the request to File, so the target receives the downloaded
        // source file without decoding.
        com.bumptech.glide.Glide.with(context).downloadOnly().load(replaceCdnHost(url)).into(target);
    }

    public static Drawable toDrawable(Bitmap bitmap, Context context) {
        return bitmapToDrawable(bitmap, context);
    }

    // Names the pk, seller and visitor screens use for the loaders above.

    public static void loadUrl(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public static void load(Context context, String url, ImageView view) {
        loadImage(context, url, view);
    }

    public static void load(Context context, String url, ImageView view, int corner) {
        // The corner value is in dp. All four corners are rounded through loadRoundedCornerImage.
        loadRoundedCornerImage(context, url, view, corner);
    }

    public static void loadResource(Context context, int resourceId, ImageView view) {
        loadDrawableResource(context, resourceId, view);
    }

    public static void loadUrlWithPlaceholder(Context context, String url, int placeHolder, ImageView view) {
        loadPlaceholderUrl(context, url, placeHolder, view);
    }

    public static void loadResourceOnce(Context context, int resourceId, ReadyCallback callback, ImageView view) {
        // The resource is expected to be an animated WebP. The callback fires once its single play
        // finishes, and never if the load fails.
        loadResourceWithReadyCallback(context, resourceId, callback, view);
    }

    public static void loadBitmap(Context context, String url, com.bumptech.glide.request.target.SimpleTarget bitmapTarget) {
        // Forwards to the bitmap-target loader, which decodes as Bitmap and caches the source data
        // on disk.
        loadBitmapIntoTarget(context, url, bitmapTarget);
    }
}
