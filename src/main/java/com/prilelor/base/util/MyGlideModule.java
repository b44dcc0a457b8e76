package com.prilelor.base.util;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i_2;

import g3.f_2;

import java.io.InputStream;

import s3.b_2;

import u3.h_2;

public class MyGlideModule implements b_2 {

 @Override
 public void a(Context context, c_2 builder) {
     // With a null builder nothing is configured.
     if (builder != null) {
         // 根据手机屏幕分辨率来动态设置 Glide 缓存
         int dpi = context.getResources().getDisplayMetrics().densityDpi;
         // Exactly 320 dpi takes the lower branch.
         if (dpi > 320) {
             // 100 * 1024 * 1024L = 104,857,600 bytes; the L makes the product a long.
             f_2 memoryCacheSize = new f_2(context, 100 * 1024 * 1024L);
             builder.d(memoryCacheSize);
             // 图片质量为 ARGB_8888
             h_2 requestOptions = (h_2) new h_2().k(c3.b_2.PREFER_ARGB_8888);
             builder.c(requestOptions);
         } else {
             // 50 * 1024 * 1024L = 52,428,800 bytes.
             f_2 memoryCacheSize = new f_2(context, 50 * 1024 * 1024L);
             builder.d(memoryCacheSize);
             // 图片质量为 RGB_565
             h_2 requestOptions = (h_2) new h_2().k(c3.b_2.PREFER_RGB_565);
             builder.c(requestOptions);
         }
     }

 }

 @Override
 public void b(Context context, com.bumptech.glide.b_2 glide, i_2 registry) {
     registry.u(i3.h_2.class, InputStream.class, new dd.b_2.a_2());
 }

}
