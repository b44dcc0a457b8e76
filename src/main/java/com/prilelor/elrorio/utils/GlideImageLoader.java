package com.prilelor.elrorio.utils;

/**
 * The name most screens use for the Glide loaders of {@link ImageLoader}.
 */
public abstract class GlideImageLoader extends ImageLoader {
}
