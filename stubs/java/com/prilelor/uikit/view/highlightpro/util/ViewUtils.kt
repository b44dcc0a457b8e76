// Stand-in for HighlightPro (a guide-overlay library, not served; imported as com.prilelor.uikit.view.highlightpro):
// dp to px at the screen's density, rounded.
package com.prilelor.uikit.view.highlightpro.util

import android.content.res.Resources

val Int.dp: Int
    @JvmName("dpOf") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("intGetDp")
fun Int.getDp(): Int = dp

fun getDp(value: Int): Int = value.dp
