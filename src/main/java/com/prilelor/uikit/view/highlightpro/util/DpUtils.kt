@file:JvmName("DpUtils")

package com.prilelor.uikit.view.highlightpro.util

import android.content.res.Resources

/** This many dp in pixels, rounded. */
val Int.dp: Int
    @JvmName("dpOf") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("intGetDp")
fun Int.getDp(): Int = dp

fun getDp(value: Int): Int = value.dp
