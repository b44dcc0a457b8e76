/*
 * Wraps Glide requests in static methods that each start one image load into an ImageView, a
 * custom target or the cache. Each method sets its own mix of placeholder, circle or
 * rounded-corner transform, override size, priority and disk cache strategy. Most loaders first
 * drop the call when the context is null or is a finishing Activity. Profile loaders bypass both
 * caches and report failures through UsageApiImpl. loadImageWithListener keys its cache by file
 * name through UrlCacheKey, which relies on getFileNameFromUrl. The watermark path loads a file as
 * a Bitmap, draws text near its bottom-right corner on a mutable copy and passes the result to
 * BitmapSaver.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.prilelor.base.AppBase;
import com.prilelor.elrorio.model.useage.UsageApiImpl;
import com.prilelor.elrorio.ui.ElroRioApplication;
import com.prilelor.elrorio.utils.ScreenUtils;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import res.PlaceholderRes;

public abstract class ImageLoader {

    /**
     * 普通图片超级优化版
     *
     * @param context   图片上下文
     * @param imgUrl    图片url路径
     * @param imageView ImageView这里传入
     */
    public static void loadImage(Context context, String imgUrl, ImageView imageView) {
        // Returns without loading for a null context or an Activity that is finishing, so no
        // request is started for a screen that is closing. Any other Context, such as the
        // application, always proceeds. Most loaders below open with this same guard.
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
        // A new state is made for each call and is shared by optionalTransform and the WebpDrawableTransformation wrapper of this request
        // only.
        com.bumptech.glide.load.resource.bitmap.CircleCrop state = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
        // DATA caches the original downloaded bytes, so a later request with other transforms can
        // reuse them without downloading again. optionalTransform applies the circle crop to
        // static bitmaps and, through the WebP wrapper, to the frames of an animated WebP. It
        // skips other resource types instead of failing.
        Glide.with(context).load(imgUrl)
                .placeholder(PlaceholderRes.placeholder)
                .optionalTransform(state)
                .optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new WebpDrawableTransformation(state))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(imageView);
    }


    /**
     * 头像
     */
    public static void loadProfileUri(final Context context, Uri imgUrl, final ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }

        // Skipping both the memory and the disk cache makes each call decode the current contents
        // of the uri, so a newly picked avatar at the same uri is not served from an old cached
        // copy.
        com.bumptech.glide.load.resource.bitmap.CircleCrop state = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
        Glide.with(context)
                .load(imgUrl)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                         // Returning false from both callbacks lets Glide go on to deliver the
                         // drawable, or the failure, to the ImageView as usual.
                         return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        // The failure is recorded as a usage event that carries the exception
                        // message.
                        UsageApiImpl.get().report(context, "event_profile_head_choose_error", e.getMessage());
                        return false;
                    }
                })
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(PlaceholderRes.placeholder)
                .optionalTransform(state)
                .optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new WebpDrawableTransformation(state))
                .into(imageView);
    }

    /**
     * 头像
     */
    public static void loadProfileFile(final Context context, File imgUrl, final ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }

        // The request is the same as in loadProfileUri, but for a File; loadFile delegates here.
        com.bumptech.glide.load.resource.bitmap.CircleCrop state = new com.bumptech.glide.load.resource.bitmap.CircleCrop();
        Glide.with(context)
                .load(imgUrl)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                         return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        UsageApiImpl.get().report(context, "event_profile_head_choose_error", e.getMessage());
                        return false;
                    }
                })
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(PlaceholderRes.placeholder)
                .optionalTransform(state)
                .optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new WebpDrawableTransformation(state))
                .into(imageView);
    }

    public static void loadCircleImageWithCallback(Context context, final ImageView view, String url, final OnCompleteListener listener) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         // The custom target replaces the default ImageView target, so the view is set by hand in
         // onResourceReady and left unchanged on failure. The listener fires on both outcomes, and
         // on success it fires before the drawable is set.
         Glide.with(context)
                .load(url)
                .transform(new CircleTransform(context))
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                        if (view != null) {
                            view.setImageDrawable(drawable);
                        }
                    }
                });
    }

    /**
     * Works like loadCircleImageWithCallback but without the circle transform and with RESOURCE
     * disk caching, which stores the decoded result rather than the source bytes. The url comes
     * before the view in this method's parameters.
     */
    public static void loadImageWithCallback(Context context, String url, final ImageView view, final OnCompleteListener listener) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }

                    @Override
                    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        if (listener != null) {
                            listener.onComplete();
                        }
                        if (view != null) {
                            view.setImageDrawable(drawable);
                        }
                    }
                });
    }


    public static void loadRoundedImage(Context context, String imageUrl, ImageView imageView, int width, int height) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         // CenterCrop runs before RoundedCorners in the MultiTransformation, so the corners are
         // rounded on the final cropped edges. The 4 dp radius is converted to pixels for this
         // context.
         Glide.with(context).asBitmap()
                .load(imageUrl)
                .override(width, height)
                .placeholder(PlaceholderRes.roundedPlaceholder)
                .transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(ScreenUtils.dpToPx(context, 4.0f))))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .into(imageView);
    }

    public static void loadImageSized(Context context, String imageUrl, ImageView imageView, int width, int height) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         // dontTransform removes every transformation, including any Glide would add from the
         // ImageView scale type, so the image is only decoded at the override size with no crop or
         // fit.
         Glide.with(context)
                .load(imageUrl)
                .override(width, height)
                .dontTransform()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    public static void loadImageCached(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    public static void loadImageTransformed(Context context, String imgUrl, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
        // Uses the same circle transform setup as loadImage, but without a placeholder or an
        // explicit disk cache strategy.
        com.bumptech.glide.load.resource.bitmap.CircleCrop state = new com.bumptech.glide.load.resource.bitmap.CircleCrop();

        Glide.with(context).load(imgUrl)
                .optionalTransform(state)
                .optionalTransform(com.bumptech.glide.integration.webp.decoder.WebpDrawable.class, new WebpDrawableTransformation(state))
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String imgUrl, int placeholderRes, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         // The same resource is shown while loading and again after a failure.
         Glide.with(context).load(imgUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }

    public static void loadImageSimple(Context context, String imgUrl, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         Glide.with(context).load(imgUrl)
                .into(imageView);
    }

    /**
     * The listener is read once with get(); a cleared reference passes null to listener.
     */
    public static void loadImageWithListener(Context context, String url, ImageView target, WeakReference<com.bumptech.glide.request.RequestListener<Drawable>> requestListener) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         // Loading a UrlCacheKey instead of the plain string makes the cache keys depend only on
         // the url's file name. The same file name under different hosts, paths or query strings
         // therefore shares one cached entry.
         Glide.with(context)
                .load(new UrlCacheKey(url))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .listener(requestListener.get())
                .into(target);
    }

    public static void applyWatermarkAndSave(String filePath, final String waterMarkPath, final String text, final int textSize, final int textColor, final int padding) {
        // Uses the application instance, so the load is not bound to any Activity lifecycle. The
        // decoded bitmap is watermarked and written in onResourceReady at quality 100, with
        // padding used for both the right and bottom offsets. The file format follows the
        // extension of waterMarkPath.
        Glide.with(AppBase.getInstance())
                .asBitmap()
                .load(filePath)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        BitmapSaver.saveBitmap(
                                addWatermark(AppBase.getInstance(), bitmap,
                                        text, textSize, textColor, padding, padding),
                                waterMarkPath, 100);
                    }
                });
    }

    /**
     * 往图片的右下角添加水印
     *
     * @param context          上下文
     * @param src              原图
     * @param waterMarkContent 水印内容
     * @param textWidth        字体大小，单位dp
     * @param waterTextColor   颜色
     * @param right            距离右边的距离，单位dp
     * @param bottom           距离底部的距离，单位dp
     * @return 水印图片
     */
    public static Bitmap addWatermark(Context context, Bitmap src, String waterMarkContent, int textWidth,
                                      int waterTextColor, int right, int bottom) {
        // Scales the dp text size by density and by the bitmap width over the cached screen width.
        // With textWidth 12, density 3, width 2160 and screen width 1080, the size is 12 * 3 * 2 =
        // 72 px.
        double srcWidth = src.getWidth();
        double viewWidth = (double) ScreenUtils.getCachedScreenWidth(context);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 水印颜色
        paint.setColor(waterTextColor);
        // 水印文字大小
        paint.setTextSize((float) (textWidth * context.getResources().getDisplayMetrics().density
                * (srcWidth / viewWidth)));

        // Measures the text so its width can be subtracted from the bitmap width to right-align
        // it.
        Rect bounds = new Rect();
        paint.getTextBounds(waterMarkContent, 0, waterMarkContent.length(), bounds);

        // x places the text's right edge the right offset, in pixels, from the image's right edge;
        // y is the text baseline, the bottom offset above the image's bottom. For a 1000x800
        // bitmap, a text width of 200 and offsets that dpToPx turns into 30, x = 1000 - 200 - 30 =
        // 770 and y = 800 - 30 = 770.
        return drawWatermarkText(src, waterMarkContent, paint, bounds,
                src.getWidth() - bounds.width() - ScreenUtils.dpToPx(context, right),
                src.getHeight() - ScreenUtils.dpToPx(context, bottom));
    }

    /**
     * 画水印
     */
    private static Bitmap drawWatermarkText(Bitmap src, String text, Paint paint, Rect bounds, int x, int y) {
        Bitmap.Config config = src.getConfig();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // getConfig can return null for some bitmap formats, so the copy then falls back to
        // ARGB_8888.
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, so the text is drawn on a mutable copy and the caller's
        // bitmap is left unchanged.
        src = src.copy(config, true);
        Canvas canvas = new Canvas(src);
        canvas.drawText(text, x, y, paint);
        return src;
    }

    /**
     * 回调接口
     */
    public interface OnCompleteListener {
        /**
         * Called once per request by the two callback loaders, on success or on failure, with no
         * result passed.
         */
        void onComplete();
    }


    /**
     * 预加载图片
     */
    public static void preloadImage(Context context, String imageUrl, int width, int height) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         // Uses the same override, dontTransform and RESOURCE strategy as loadImageSized. A later
         // loadImageSized call with the same url and size can then be served from the entry this
         // preload stores.
         Glide.with(context)
                .load(imageUrl)
                .override(width, height)
                .dontTransform()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .preload();
    }

    /**
     * 高优先级加载
     */
    public static void loadImageHighPriority(Context context, String imageUrl, ImageView imageView) {
        if (context == null) {
            return;
        } else if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;//危险使用的地方
            }
        }
         // HIGH priority lets Glide start this request ahead of lower-priority loads that are
         // waiting.
         Glide.with(context)
                .load(imageUrl)
                .priority(Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    public static String getFileNameFromUrl(String url) {
        // Blank input returns the empty string.
        if (StringUtils.isBlank(url)) {
            return "";
        }

        String nonQueryUrl;
        // Drops everything from the last question mark onward.
        if (url.contains("?")) {
            nonQueryUrl = url.substring(0, url.lastIndexOf("?"));
        } else {
            nonQueryUrl = url;
        }

        if (nonQueryUrl.contains("/") && (nonQueryUrl.lastIndexOf("/") + 1 < nonQueryUrl.length())) {
            return nonQueryUrl.substring(nonQueryUrl.lastIndexOf("/") + 1);
        }

        return url;
    }

    /**
     * Crops the image to a centered square and paints it as a circle on an ARGB_4444 bitmap; the
     * Context argument is not used.
     */
    private static class CircleTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
        public CircleTransform(Context context) {
        }

         private static Bitmap circleCrop(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // Uses the shorter side. For a 300x200 source, size is 200, x is 50 and y is 0, so the
            // middle 200x200 square is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of the right size and config when one is available; otherwise
            // a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_4444);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // Filling a circle of radius size/2 at the center of result, with the squared image as
            // the shader, paints only the pixels inside the circle. Anti-aliasing smooths its
            // edge.
            BitmapShader shader = new BitmapShader(squared, BitmapShader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored, so the output size comes from the source's
            // shorter side.
            return circleCrop(pool, toTransform);
        }


        @Override
        public boolean equals(Object o) {
            // Every instance equals every other, and all share one constant hash, so Glide treats
            // any two as the same transform when it builds memory cache keys.
            return o instanceof CircleTransform;
        }

        @Override
        public int hashCode() {
            return -1527114481;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                // A fixed string identifies this transform in disk cache keys. Changing it stops
                // older cached transformed results from matching.
                messageDigest.update("com.prilelor.base.util.ImageLoadUtils.CircleTransform".getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks on get() until Glide has downloaded the source file, then copies it to the
     * timeMusicTracker path; Glide requires this blocking call to run off the main thread. Any
     * failure is printed and reported as a usage event whose message includes playEndTimeMs and
     * the exception message.
     */
    public static void downloadImage(long playEndTimeMs, String url, String timeMusicTracker, int width, int height) {
        try {
            File file = new File(timeMusicTracker);
            org.apache.commons.io.FileUtils.copyFile(
                    Glide.with(AppBase.getInstance())
                    .load(url).downloadOnly(width, height).get(),
                    file);
        } catch (Exception e) {
            e.printStackTrace();
            UsageApiImpl.get().report(ElroRioApplication.application, "event_splash_exception_error",
                    "download_image_" + playEndTimeMs + "_" + e.getMessage());
        }
    }

    /**
     * getCacheKey() returns only the file name, so two urls with the same last path segment give the same
     * getCacheKey() value. toString still shows the value the parent's getCacheKey() returns.
     */
    public static class UrlCacheKey extends com.bumptech.glide.load.model.GlideUrl {
        /**
         * Computed once in the constructor from the url with its query removed.
         */
        private String fileName;

        public UrlCacheKey(String url) {
            super(url);
            this.fileName = getFileNameFromUrl(url);
        }

        @Override
        public String getCacheKey() {
            return fileName;
        }

        @Override
        public String toString() {
            return super.getCacheKey();
        }
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        // Delegates, so file loads get the profile behaviour: no caching, the circle crop and
        // failure reporting.
        loadProfileFile(context, file, imageView);
    }
}
