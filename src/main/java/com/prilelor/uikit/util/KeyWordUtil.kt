/*
 * Marks the first occurrence of one or more keywords in a string with Android spans. The spans are
 * a foreground color, color plus bold, or an ImageSpan placed on an existing Spannable. Every
 * method finds its range with indexOf from position 0 and passes that start, and start plus the
 * keyword length, to setSpan with exclusive-exclusive flags. An absent keyword gives a start of
 * -1, which makes setSpan throw IndexOutOfBoundsException. The catch prints the trace, and the
 * text comes back without that span. The methods share no state and can be called in any order.
 */
package com.prilelor.uikit.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.Log

object KeyWordUtil {

    /**
     * 关键字高亮变色
     *
     * @param color   变化的色值
     * @param text    文字
     * @param keyword 文字中的需要变色的关键字
     * @return spannable 处理后的文字
     */
    fun matchTextToNewColor(color: Int, text: String, keyword: String): SpannableString {
        // Only the first match is colored: text "Hello world" with keyword "world" gives start 6
        // and end 11, and any later "world" stays plain.
        val spannable = SpannableString(text)
        val indexStart = spannable.indexOf(keyword, 0)
        val indexEnd = indexStart + keyword.length
        try {
            spannable.setSpan(
                ForegroundColorSpan(color),
                indexStart,
                indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return spannable

    }

    /**
     * 关键字高亮变色变粗体
     *
     * @param color   变化的色值
     * @param text    文字
     * @param keyword 文字中的需要描黑加粗的关键字
     * @return spannable 处理后的文字
     */
    fun matchTextToNewColorAndBold(color: Int, text: String, keyword: String): SpannableString {
        val spannable = SpannableString(text)
        val indexStart = spannable.indexOf(keyword, 0)
        val indexEnd = indexStart + keyword.length
        // Both spans share one try, so they always cover the same range, and if the color span
        // throws, the bold span is not applied either.
        try {
            spannable.setSpan(
                ForegroundColorSpan(color),
                indexStart,
                indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                indexStart,
                indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        return spannable
    }

    /**
     * 关键字高亮变色
     *
     * @param color   变化的色值
     * @param text    文字
     * @param keyword 文字中的需要变色的关键字
     * @return spannable 处理后的文字
     */
    fun matchTextsToNewColor(color: Int, text: String?, keyword: List<String>): SpannableString {
        val spannable = SpannableString(text)
        // Each keyword is searched separately from index 0, so overlapping keywords each get
        // spans, and a keyword listed twice gets two identical spans on its first occurrence.
        for (i in keyword.indices) {
            val indexStart = spannable.indexOf(keyword[i], 0)
            val indexEnd = indexStart + keyword[i].length
            try {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    indexStart,
                    indexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

        }
        return spannable
    }

    /**
     * 关键字高亮变色变粗体
     *
     * @param color   变化的色值
     * @param text    文字
     * @param keyword 文字中的需要描黑加粗的关键字
     * @return spannable 处理后的文字
     */
    fun matchTextsToNewColorAndBold(
        color: Int,
        text: String?,
        keyword: List<String>
    ): SpannableString {
        val spannable = SpannableString(text)
        for (i in keyword.indices) {
            val indexStart = spannable.indexOf(keyword[i], 0)
            val indexEnd = indexStart + keyword[i].length
            // A missing keyword skips both its spans, but the loop goes on with the next keyword.
            try {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    indexStart,
                    indexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexStart,
                    indexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }

        }

        return spannable
    }

    /**
     * 将图片添加到SPAN中
     *
     * @param spannable spannable
     * @param keyword   关键字标示符
     * @param img       ImageSpan对象
     */
    fun addImgToSpan(spannable: Spannable?, keyword: String, img: ImageSpan) {
        Log.d("ImgSpanDebug", "AddImg To Span")
        // Stays 0 when spannable is null; the safe call then skips setSpan, so a null spannable
        // does nothing apart from the log line.
        var indexStart = 0
        spannable?.let {
            indexStart = it.indexOf(keyword, 0)
        }
        val indexEnd = indexStart + keyword.length
        try {
            // An ImageSpan draws its image in place of the covered characters, so the keyword acts
            // as a placeholder for where the image goes.
            spannable?.setSpan(
                img,
                indexStart,
                indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
