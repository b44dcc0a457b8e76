/*
 * Configures Glide by screen density and routes its URL loading through OkHttp; applyOptions sets
 * disk cache size and preferred bitmap format, and registerComponents swaps the network loader.
 */
package com.prilelor.base.util;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.InputStream;

import com.bumptech.glide.module.GlideModule;

import com.bumptech.glide.request.RequestOptions;

public class MyGlideModule implements GlideModule {

 @Override
 public void applyOptions(Context context, GlideBuilder builder) {
     if (builder != null) {
         // 根据手机屏幕分辨率来动态设置 Glide 缓存
         int dpi = context.getResources().getDisplayMetrics().densityDpi;
         // Above 320 dpi the disk cache gets 100 MB (100 * 1024 * 1024 = 104,857,600 bytes) and
         // decoding prefers ARGB_8888; at 320 dpi or below it gets 50 MB and prefers RGB_565,
         // which uses two bytes per pixel instead of four and has no alpha.
         if (dpi > 320) {
             InternalCacheDiskCacheFactory memoryCacheSize = new InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024L);
             builder.setDiskCache(memoryCacheSize);
             // 图片质量为 ARGB_8888
             RequestOptions requestOptions = (RequestOptions) new RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
             builder.setDefaultRequestOptions(requestOptions);
         } else {
             InternalCacheDiskCacheFactory memoryCacheSize = new InternalCacheDiskCacheFactory(context, 50 * 1024 * 1024L);
             builder.setDiskCache(memoryCacheSize);
             // 图片质量为 RGB_565
             RequestOptions requestOptions = (RequestOptions) new RequestOptions().format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);
             builder.setDefaultRequestOptions(requestOptions);
         }
     }

 }

 @Override
 public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
     // Replacing the GlideUrl-to-InputStream loader sends Glide's URL fetches through the OkHttp
     // integration.
     registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory());
 }

}
