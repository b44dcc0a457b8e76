/*
 * Helper object for the live-room screen that builds SVGA property lists and fills them into
 * dynamic entities, creates view animations and coloured text spans, reports room operations and
 * gift playback as usage events, and drives server-sent dialogs, sharing, room switching and image
 * picking. Most room-state helpers read or rewrite the LiveRoomState singleton, and the sharing
 * and bonus helpers also read UserManager2's current room, so they reflect whatever those
 * singletons hold at call time. Dialog helpers only show the dialog; the chosen button is handled
 * later by a private callback that sends the reply through RtmManager or GameMessageUtils and
 * dismisses the dialog.
 */
package com.prilelor.elrorio.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import res.Drawables
import res.Ids
import res.Layouts
import res.Strings

import app.ui.binding.RoomViewBinding
import app.ui.adapter.SvgaLoadCallback

import app.event.RoomEvent

import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.bean.ItemSvgaProperty
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.model.common.UserFrame
import com.prilelor.elrorio.model.rtm.RtmManager
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtApplyTakeLockPositionRequest
import com.prilelor.elrorio.net.message.NtCommand
import com.prilelor.elrorio.net.message.NtCommandType
import com.prilelor.elrorio.net.message.NtDialog
import com.prilelor.elrorio.net.message.NtDialogOption
import com.prilelor.elrorio.net.message.NtReplyTakeLockPositionReply
import com.prilelor.elrorio.net.message.NtRoomBonus
import com.prilelor.elrorio.net.message.NtSvgaProperty
import com.prilelor.elrorio.net.message.NtUpdateSvipUserMessage
import com.prilelor.elrorio.net.message.NtUser
import com.prilelor.elrorio.net.message.NtUserFrameAdminChat
import com.prilelor.elrorio.net.message.NtVoiceRoomUser
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.net.message.RmMessageType
import com.prilelor.elrorio.net.message.RmSystemMessage
import com.prilelor.elrorio.net.message.TextColorRange
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.activity.ElroRioRoomActivity
import com.prilelor.elrorio.ui.base.WhatsappShareHelper
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.common.IndicatorView
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.view.highlightpro.HighlightPro
import com.prilelor.uikit.view.highlightpro.parameter.HighlightParameter

import web.WebPageLauncher

import java.io.File
import java.io.FileNotFoundException
import java.util.Locale


object Analytics {
        /**
         * Builds one text property per entry of textKeys, taking text, colour and size from the
         * same index of the other arrays, so those arrays must be at least as long as textKeys or
         * indexing throws. Example: two keys produce a two-element list whose second node combines
         * text[1], textColor[1], textSize[1] and textKeys[1]. Empty textKeys gives an empty list.
         */
        fun buildTextProperties(text: Array<String?>, textSize: IntArray, textColor: IntArray, textKeys: Array<String?>): List<NtSvgaProperty> {
            val result = ArrayList<NtSvgaProperty>()
            for (i in textKeys.indices) {
                val node = NtSvgaProperty.newBuilder()
                    .setTextKey(textKeys[i])
                    .setText(text[i])
                    .setTextColor(textColor[i])
                    .setTextSize(textSize[i])
                    .build()
                result.add(node)
            }
            return result
        }

        /**
         * Always returns a one-element list describing a single image slot: the image URL under
         * urlKey with the requested pixel size, ready for setDynamicImage or setDynamicCircleImage
         * at index 0.
         */
        fun buildSvgaProperties(userIcon: String, urlKey: String, height: Int, width: Int): List<NtSvgaProperty> {
            val result = ArrayList<NtSvgaProperty>()
            val node = NtSvgaProperty.newBuilder()
                .setImageHeight(height)
                .setImageWidth(width)
                .setUrlKey(urlKey)
                .setUrl(userIcon)
                .build()
            result.add(node)
            return result
        }

        /**
         * 房间顶部显示礼物宝箱
         */
        fun loadGiftTreasure(context: Context, binding: RoomViewBinding) {
            // The treasure views and the first-recharge layout are handed to the callback
            // together, so the callback can update them once the bundled asset has loaded; this
            // method itself only starts the asset load.
            val giftTreasureLayout = binding.giftTreasureLayout
            val giftTreasureBg = binding.giftTreasureBg
            val giftTreasure = binding.giftTreasure
            val firstRechargeLayout = binding.rechargeBinding.firstRechargeLayout
            SvgaCache.loadAsset(
                context, "gift_treasure_bg.svga",
                GiftTreasureCallback(giftTreasureLayout, giftTreasureBg, context, giftTreasure, firstRechargeLayout),
            )
        }

        /**
         * 始终播放指定的文件名的动画
         */
        fun loadSvga(context: Context, url: String?, svgaImageView: SVGAImageView) {
            // Passes radius 0 and svgaOnly true, so a non-SVGA URL is loaded as a plain, unrounded
            // image.
            loadSvgaOrImage(context, url, svgaImageView, 0, true)
        }

        /**
         * 如果不是svga文件，用普通动画播放指定的url或文件
         */
        fun loadSvgaWithPlaceholder(context: Context, url: String?, svgaImageView: SVGAImageView, radius: Int) {
            // Passes svgaOnly false and the caller's radius, so a non-SVGA URL is drawn with
            // rounded corners when radius is not 0.
            loadSvgaOrImage(context, url, svgaImageView, radius, false)
        }

        /**
         * With a null URL nothing happens, not even a visibility change. Otherwise the view is
         * shown first, then the URL picks the path: an SVGA file goes through SvgaCache with
         * svgaOnly handed to the callback, and any other URL goes through ImageLoader, rounded
         * only when radius is non-zero (radius 8 rounds, radius 0 loads plain).
         */
        fun loadSvgaOrImage(
            context: Context,
            url: String?,
            svgaImageView: SVGAImageView,
            radius: Int,
            svgaOnly: Boolean,
        ) {
            if (url != null) {
                svgaImageView.visibility = View.VISIBLE
                if (LogUtils2.isSvgaFile(url)) {
                    SvgaCache.loadUrl(context, url, SvgaLoadCallback(svgaOnly, svgaImageView))
                } else {
                    if (radius != 0) {
                        ImageLoader.loadRoundedCornerImage(context, url, svgaImageView, radius)
                    } else {
                        ImageLoader.loadImage(context, url, svgaImageView)
                    }
                }
            }
        }

        /**
         * 指定 SVGADynamicEntity 上 index 所对应的图片
         */
        fun setDynamicImage(context: Context, dynamicEntity: SVGADynamicEntity, data: List<NtSvgaProperty?>?, index: Int) {
            // Handles only the item at index; a null list, an index past the end or a null item
            // ends the work without error.
            if (data == null || index >= data.size) {
                return
            }
            val property = data[index] ?: return
            // The image is loaded at the property's own width and height, and the callback
            // receives the entity, property, whole list and index, so any work on later items
            // depends on that callback.
            ImageLoader.loadImageResizedInto(context, property.url, property.imageWidth, property.imageHeight, SvgaPropertyCallback(dynamicEntity, property, context, data, index))
        }

        /**
         * 动态改变SVGA图片
         */
        fun setDynamicCircleImage(
            context: Context,
            dynamicEntity: SVGADynamicEntity,
            data: List<NtSvgaProperty?>?,
            index: Int,
        ) {
            // Same bounds and null checks as setDynamicImage; only the image loader differs,
            // producing a circular bitmap.
            if (data == null || index >= data.size) {
                return
            }
            val property = data[index] ?: return

            /** 用户需要圆形头像  */
            ImageLoader.loadCircleResizedInto(context, property.url, property.imageWidth, property.imageHeight, SvgaCircleCallback(dynamicEntity, property, context, data, index))
        }

        /**
         * 动态改变SVGA图片
         */
        fun setDynamicItemImage(
            context: Context,
            dynamicEntity: SVGADynamicEntity,
            data: List<ItemSvgaProperty?>?,
            index: Int,
        ) {
            // Works on ItemSvgaProperty rather than NtSvgaProperty but follows the same checks and
            // hands the list and index to its own callback.
            if (data == null || index >= data.size) {
                return
            }
            val property = data[index] ?: return

            /**圆形头像 */
            ImageLoader.loadCircleResizedInto(
                context,
                property.url,
                property.imageWidth,
                property.imageHeight,
                ItemSvgaPropertyCallback(dynamicEntity, property, context, data, index),
            )
        }

        /**
         * Sets text for the item at index and then recurses with index + 1, so one call fills
         * every item from index to the end. A null item stops the chain there, leaving later items
         * unset. Text size is treated as sp; for example 14 becomes 14 sp in pixels on the device.
         */
        fun setDynamicTextWithSize(context: Context, dynamicEntity: SVGADynamicEntity, data: List<NtSvgaProperty?>?, index: Int) {
            if (data == null || index >= data.size) {
                return
            }
            val property = data[index] ?: return
            val textPaint = TextPaint()
            textPaint.textSize = ScreenUtils.spToPx(context, property.textSize.toFloat()).toFloat()
            textPaint.color = property.textColor
            dynamicEntity.setDynamicText(property.text, textPaint, property.textKey)
            setDynamicTextWithSize(context, dynamicEntity, data, index + 1)
        }

        /**
         * 用最多两行居中的 StaticLayout 设置第 index 项文字，其余项按普通文字继续设置
         */
        fun setDynamicLayoutText(context: Context, dynamicEntity: SVGADynamicEntity, data: List<ItemSvgaProperty?>?, index: Int, bold: Boolean) {
            if (data == null || index >= data.size) {
                return
            }
            val property = data[index] ?: return
            val textPaint = TextPaint()
            textPaint.textSize = ScreenUtils.dpToPx(context, property.textSize.toFloat()).toFloat()
            textPaint.color = property.textColor
            textPaint.isFakeBoldText = bold
            // The layout width is the measured single-line width rounded up, so the text fits one
            // line at that width; the two-line cap and centre alignment only matter if wrapping
            // happens. Fake bold is set before measuring, so the width includes the bolder
            // strokes.
            val layout = StaticLayout.Builder.obtain(property.text, 0, property.text.length, textPaint, Math.ceil(textPaint.measureText(property.text).toDouble()).toInt())
                .setMaxLines(2)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
            dynamicEntity.setDynamicText(layout, property.textKey)
            // Only the item at index uses the StaticLayout path; every following item is set by
            // setDynamicItemText as plain painted text.
            setDynamicItemText(context, dynamicEntity, data, index + 1)
        }

        /**
         * Recursive like setDynamicTextWithSize but for ItemSvgaProperty items: each call sets one
         * item in sp and moves to index + 1 until the end of the list or a null item.
         */
        fun setDynamicItemText(context: Context, dynamicEntity: SVGADynamicEntity, data: List<ItemSvgaProperty?>?, index: Int) {
            if (data == null || index >= data.size) {
                return
            }
            val property = data[index] ?: return
            val textPaint = TextPaint()
            textPaint.textSize = ScreenUtils.spToPx(context, property.textSize.toFloat()).toFloat()
            textPaint.color = property.textColor
            dynamicEntity.setDynamicText(property.text, textPaint, property.textKey)
            setDynamicItemText(context, dynamicEntity, data, index + 1)
        }

        /**
         * The level is written to preferences first, then the cached room user is rebuilt with
         * only its level changed. The returned SYSTEM message is only built here; the caller
         * decides where it is shown. Locale.US keeps the formatted level in Western digits
         * whatever the device language.
         */
        fun renewLevelView(level: Int, context: Context): RmMessage {
            GeneralPreference.saveUserLevel(context, level)
            // mergeFrom copies every field of the current user, so only the level differs in the
            // rebuilt user.
            val nt_user = NtUser.newBuilder()
                .mergeFrom(LiveRoomState.getInstance().roomUser.user)
                .setLevel(level)
                .build()
            // Protobuf messages are immutable, so the whole room user is rebuilt and stored back
            // into LiveRoomState to replace the old one.
            LiveRoomState.getInstance().roomUser = NtVoiceRoomUser.newBuilder(LiveRoomState.getInstance().roomUser)
                .setUser(nt_user)
                .build()
            val systemMessage = RmSystemMessage.newBuilder().setMessage(String.format(Locale.US, context.getString(Strings.levelUpMessage), level)).build()
            return GameMessageUtils.buildRmMessage(RmMessageType.SYSTEM, systemMessage.toByteString())
        }

        /**
         * 等级匹配icon，每10个等级一个icon，80级及以上共用一个icon
         *
         * @param level 当前等级
         * @return
         */
        fun levelResId(level: Int): Int {
            // Each range of ten levels maps to one icon; for example level 37 fails the first
            // three tests and matches 30..39, giving levelIcon30, while 80 or any higher level
            // reaches the final branch.
            return if (level in 0..9) {
                Drawables.levelIcon0
            } else if (10 <= level && level < 20) {
                Drawables.levelIcon10
            } else if (20 <= level && level < 30) {
                Drawables.levelIcon20
            } else if (30 <= level && level < 40) {
                Drawables.levelIcon30
            } else if (40 <= level && level < 50) {
                Drawables.levelIcon40
            } else if (50 <= level && level < 60) {
                Drawables.levelIcon50
            } else if (60 <= level && level < 70) {
                Drawables.levelIcon60
            } else if (70 <= level && level < 80) {
                Drawables.levelIcon70
            } else {
                Drawables.levelIcon80
            }
        }

        /** The level-up notice shows the icon of the new level on both sides. */
        fun bindLevelImages(level: Int, left: ImageView, right: ImageView) {
            // Both sides use the same lookup, so the two images always match for a given level.
            left.setImageResource(levelResId(level))
            right.setImageResource(levelResId(level))
        }

        /**
         * 播放抖动的动画
         *
         * @param view
         */
        fun bounceView(view: View?) {
            // Pivot 0.5/0.5 relative to the view scales around its centre. One reversed repeat
            // makes a shrink to half size in 300 ms followed by a 300 ms return, 600 ms in all. A
            // null view means nothing starts.
            val anim: Animation = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            anim.repeatCount = 1
            anim.repeatMode = Animation.REVERSE
            anim.duration = 300
            anim.setAnimationListener(RepeatAnimationListener())
            view?.startAnimation(anim)
        }

        /**
         * Pivot 1.0/1.0 relative to itself anchors the scale at the bottom-right corner, so the
         * view grows out of that corner. AnimationSet(false) lets each child keep its own
         * interpolator; the alpha part finishes at 150 ms while the scale runs to 300 ms.
         */
        fun createEnterAnimation(): AnimationSet {
            val scaleAnim: Animation = ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f)
            scaleAnim.duration = 300
            val alphaAnim = AlphaAnimation(0.5f, 1.0f)
            alphaAnim.duration = 150
            val set = AnimationSet(false)
            set.addAnimation(scaleAnim)
            set.addAnimation(alphaAnim)
            return set
        }

        /**
         * Mirror of createEnterAnimation: shrinks towards the bottom-right corner to 30 % and
         * fades to 30 % alpha, not to zero, so the caller must hide the view afterwards if it
         * should vanish.
         */
        fun createExitAnimation(): AnimationSet {
            val scaleAnim: Animation = ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f)
            scaleAnim.duration = 300
            val alphaAnim = AlphaAnimation(1.0f, 0.3f)
            alphaAnim.duration = 150
            val anim = AnimationSet(false)
            anim.addAnimation(scaleAnim)
            anim.addAnimation(alphaAnim)
            return anim
        }

        /**
         * Each range colours characters from through to inclusive, so the span end is to + 1; for
         * from 2, to 4 the colour covers indices 2, 3 and 4. If that throws, for example because
         * to + 1 is past the end of the text, a second attempt ends at to. A failure of both
         * attempts, including a null range or an unparsable colour, is printed and that range is
         * skipped while the rest continue.
         */
        fun colorSpans(content: String?, ranges: List<TextColorRange?>?): SpannableStringBuilder {
            val result = SpannableStringBuilder(content ?: "")
            if (ranges != null && !ranges.isEmpty()) {
                for (range in ranges) {
                    try {
                        result.setSpan(
                            ForegroundColorSpan(Color.parseColor(range!!.color.toString())),
                            range.from,
                            range.to + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    } catch (e1: Exception) {
                        // -/ ...to + 1 exceed content length, so just try to span to max
                        try {
                            result.setSpan(
                                ForegroundColorSpan(Color.parseColor(range!!.color.toString())),
                                range.from,
                                range.to,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            }
            return result
        }

        /**
         * Same inclusive range handling as colorSpans, but each range also gets a bold span, set
         * before the colour span. When the first attempt fails after the bold span is set, the
         * bold span stays and the retry adds a second one ending at to.
         */
        fun boldColorSpans(content: String?, ranges: List<TextColorRange?>?): SpannableStringBuilder {
            val result = SpannableStringBuilder(content ?: "")
            if (ranges != null && !ranges.isEmpty()) {
                for (range in ranges) {
                    try {
                        result.setSpan(StyleSpan(Typeface.BOLD), range!!.from, range.to + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        result.setSpan(
                            ForegroundColorSpan(Color.parseColor(range.color)),
                            range.from,
                            range.to + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    } catch (e1: Exception) {
                        // -/ ...to + 1 exceed content length, so just try to span to max
                        try {
                            result.setSpan(StyleSpan(Typeface.BOLD), range!!.from, range.to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            result.setSpan(
                                ForegroundColorSpan(Color.parseColor(range.color)),
                                range.from,
                                range.to,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                }
            }
            return result
        }

        /**
         * Timeline of the set: `in` slides the view from one parent width off-screen (left when
         * home, right otherwise) to its place over 0–1500 ms. `scale`, despite its name, is a
         * translation drifting 10 % of the parent width over 1500–4500 ms. `out` then slides one
         * full parent width away over 4500–5500 ms. The listener is attached to `out` alone, so it
         * fires when the slide-out ends.
         */
        fun createSlideSet(home: Boolean, listener: Animation.AnimationListener): AnimationSet {
            val `in`: Animation = if (home) {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            } else {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            }
            `in`.duration = 1500
            val scale: Animation = if (home) {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            } else {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -0.1f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            }
            scale.duration = 3000
            scale.startOffset = 1500
            val out: Animation = if (home) {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            } else {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            }
            out.duration = 1000
            out.startOffset = 4500
            out.setAnimationListener(listener)
            val animSet = AnimationSet(false)
            animSet.addAnimation(`in`)
            animSet.addAnimation(out)
            animSet.addAnimation(scale)
            return animSet
        }

        /**
         * 滑入、停留 stayDuration（为 0 时 3000 毫秒）、滑出，结束后回调 endCallback
         */
        fun createTimedSlideSet(home: Boolean, stayDuration: Long, endCallback: Runnable): AnimationSet {
            // A zero stay means the default; for example stay 0 becomes 3000, giving slide-in
            // 0–300 ms, hold 300–3300 ms and slide-out 3300–3600 ms.
            var stay = stayDuration
            if (stay == 0L) {
                stay = 3000L
            }
            val animSet = AnimationSet(false)
            val `in`: Animation = if (home) {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            } else {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            }
            `in`.duration = 300
            // A zero-distance translation does not move the view; it keeps the set running through
            // the hold period between slide-in and slide-out.
            val stayAnim: Animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            stayAnim.duration = stay
            stayAnim.startOffset = 300
            val out: Animation = if (home) {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            } else {
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
            }
            out.duration = 300
            // The slide-out must start after slide-in (300 ms) plus the hold, so stay 2000 starts
            // it at 2300 ms and the callback runs when it ends at 2600 ms.
            out.startOffset = stay + 300
            out.setAnimationListener(FadeEndListener(endCallback))
            animSet.addAnimation(`in`)
            animSet.addAnimation(out)
            animSet.addAnimation(stayAnim)
            return animSet
        }

        /**
         * Fade in over 0–700 ms, hold at full opacity until 3700 ms, then fade out by 4000 ms.
         * Unlike the slide sets, the end listener is on the whole set, not on one child. The out
         * offset is derived from showAnim's duration plus offset, so changing either keeps the
         * fade-out right after the hold.
         */
        fun createFadeOutSet(endListener: Runnable?): AnimationSet {
            val inAnim: Animation = AlphaAnimation(0.0f, 1.0f)
            inAnim.duration = 700
            val showAnim: Animation = AlphaAnimation(1.0f, 1.0f)
            showAnim.duration = 3000
            showAnim.startOffset = 700
            val out: Animation = AlphaAnimation(1f, 0f)
            out.duration = 300
            out.startOffset = (showAnim.duration + showAnim.startOffset).toInt().toLong()
            val animSet = AnimationSet(false)
            animSet.addAnimation(inAnim)
            animSet.addAnimation(showAnim)
            animSet.addAnimation(out)
            animSet.setAnimationListener(FadeEndListener(endListener))
            return animSet
        }

        // 将 flyView 缩小并移动到 rightTop 的位置
        private fun fly(context: Context, view: View, flyView: View, rightTop: View) {
            // Screen coordinates are used for both views so the distance is correct even when they
            // sit in different parents.
            val pos1 = IntArray(2)
            flyView.getLocationOnScreen(pos1)
            val pos2 = IntArray(2)
            rightTop.getLocationOnScreen(pos2)
            val defaultOffset = ScreenUtils.dpToPx(
                context,
                19.0f
            ).toFloat()
            // Both axes shrink to 22 % while moving, and the four animators run together over 500
            // ms.
            val scaleX = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, .22f)
            val scaleY = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, .22f)
            // Target shift is the gap between the two views' left edges, minus half the fly view's
            // width, plus 19 dp. Example: fly view at x 100 with width 200, target at x 900, and
            // 19 dp = 57 px at density 3 gives 900 − 100 − 100 + 57 = 757 px. The half-width uses
            // integer division.
            val translateX = ObjectAnimator.ofFloat(
                flyView, "translationX", 0f,
                pos2[0] - pos1[0] - flyView.width / 2 + defaultOffset,
            )
            val translateY = ObjectAnimator.ofFloat(
                flyView, "translationY", 0f,
                pos2[1] - pos1[1] - flyView.height / 2 + defaultOffset,
            )
            val animSet = AnimatorSet()
            // InputHelper receives the source view and the target, so any follow-up once the
            // flight ends is handled by that listener.
            animSet.addListener(InputHelper(view, rightTop))
            animSet.duration = 500L
            animSet.playTogether(scaleX, scaleY, translateX, translateY)
            animSet.start()
        }

        // 淡入或淡出动画
        private fun fadeAnimation(duration: Long, fadeMode: Boolean, listener: Runnable): AnimationSet {
            // fadeMode true fades from transparent to opaque, false the reverse; the runnable is
            // wrapped in FadeEndListener and attached to the set.
            val out = AnimationSet(false)
            val fade: Animation = if (fadeMode) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
            fade.duration = duration
            out.addAnimation(fade)
            out.setAnimationListener(FadeEndListener(listener))
            return out
        }

        // 代码触发软键盘弹出
        fun showKeyboard(v: View) {
            // Failures, such as a missing input service or a failed cast, are printed and ignored,
            // so calling this on a detached view does not crash the caller.
            try {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, 2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 隐藏软键盘
        fun hideKeyboard(v: View) {
            try {
                // The keyboard is hidden only while the input method is active, using the view's
                // application window token, so any view in the window can be passed.
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The view shows a counter prefixed with "x". The number counts from current to last over
         * 300 ms with acceleration while the view shrinks from 1.3× to normal size; for current 5
         * and last 8 the text steps through "x5" up to "x8". A null view lets the number animator
         * run without visible effect.
         */
        fun animateCount(mUserLikeCountView: TextView?, current: Int, last: Int) {
            // scale down from 1.3x to normal size
            var anim: Animation = ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            // set animation duration
            anim.duration = 300
            val digitAnim = ValueAnimator.ofInt(current, last)
            digitAnim.addUpdateListener { animation ->
                if (mUserLikeCountView != null) {
                    mUserLikeCountView.text = "x" + animation.animatedValue
                }
            }
            digitAnim.duration = 300
            digitAnim.interpolator = AccelerateInterpolator()
            digitAnim.start()
            mUserLikeCountView?.startAnimation(anim)
        }

        /**
         * Only the user field of the cached room user is replaced; other room-user fields are kept
         * by mergeFrom. With no cached room user the message is ignored.
         */
        fun updateSvipUser(message: NtUpdateSvipUserMessage?) {
            if (LiveRoomState.getInstance().roomUser == null) {
                return
            }
            val roomUser = NtVoiceRoomUser.newBuilder()
                .mergeFrom(LiveRoomState.getInstance().roomUser)
                .setUser(message?.user)
                .build()
            LiveRoomState.getInstance().roomUser = roomUser
        }

        /**
         * Builds an admin-flagged frame from the chat message and posts it on the event bus; the
         * minute field is turned into a string, so a missing message gives the text of null rather
         * than a number.
         */
        fun sendUserFrame(msg: NtUserFrameAdminChat?) {
            val frame = UserFrame()
            frame.isAdmin = true
            frame.name = msg?.name
            frame.url = msg?.url
            frame.uid = msg?.uid
            frame.minute = msg?.minute.toString() + ""
            EventBus.getEventBus().sendEvent(RoomEvent.ofUserFrame(frame))
        }

        /**
         * 显示号码及其svga图标
         */
        fun showCharm(context: Context, charmLayout: View, charmIdTV: TextView, charmIcon: SVGAImageView, charmId: String) {
            // The layout is shown and the number set right away; only the icon waits for the
            // bundled SVGA asset, which the callback puts into charmIcon.
            charmLayout.visibility = View.VISIBLE
            SvgaCache.loadAsset(context, "custom_number.svga", CharmIconCallback(charmIcon))
            charmIdTV.text = charmId
        }

        /**
         * 显示服务端下发的对话框，并把用户选择的 option 发回服务端
         */
        fun showDialog(msg: NtDialog?, activity: Activity) {
            // Any failure, including a null message, is printed and no dialog appears.
            try {
                val buttons = ArrayList<String?>()
                val responses = ArrayList<String?>()
                for (button in msg!!.buttonsList) {
                    buttons.add(button)
                }
                for (response in msg.optionsList) {
                    responses.add(response)
                }
                val content = msg.content
                val title = msg.title

                // Zero buttons shows nothing. One button gets a dialog whose handler always
                // replies with the first option. Two or more use the first two buttons only:
                // positive maps to option 0 and negative to option 1.
                if (buttons.size > 0) {
                    if (buttons.size == 1) {
                        DialogHelper.showDoubleAlert(activity, title, content, buttons[0], null, { d, i -> sendDialogOption(msg, responses, d, i) }, true)
                    } else if (buttons.size > 1) {
                        DialogHelper.showDoubleAlert(activity, title, content, buttons[0], buttons[1], { d, i -> handleDialogChoice(msg, responses, d, i) }, true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Login is started through an implicit intent action with a "from" extra;
         * FLAG_ACTIVITY_NEW_TASK lets it start even when the caller's task is not in front.
         */
        fun startLogin(activity: Activity, from: String) {
            val intent = Intent("com.norterix.amo.internal.action.LiveLogin")
            intent.putExtra("from", from)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }

        /**
         * Each report helper serialises a small map with Gson, which drops null values by default,
         * so a null display name leaves be_operator out of the JSON. Kick shows the server text
         * when present and otherwise falls back to the kickedOut string.
         */
        fun reportKick(msg: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["operation"] = "kick"
            extra["be_operator"] = LiveRoomState.getInstance().getDisplayName()
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_room_be_operation", data)
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(context, msg)
            } else {
                ToastUtils.showShortRes(context, Strings.kickedOut)
            }
        }

        /**
         * The usage event is sent first, then LiveRoomState is marked muted; a toast appears only
         * when the server sent text.
         */
        fun reportMute(msg: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["operation"] = "mute"
            extra["be_operator"] = LiveRoomState.getInstance().getDisplayName()
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_room_be_operation", data)
            LiveRoomState.getInstance().isMuted = true
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(context, msg)
            }
        }

        /**
         * Counterpart of reportMute: same event name with operation un_mute, and the muted flag is
         * cleared.
         */
        fun reportUnmute(msg: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["operation"] = "un_mute"
            extra["be_operator"] = LiveRoomState.getInstance().getDisplayName()
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_room_be_operation", data)
            LiveRoomState.getInstance().isMuted = false
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(context, msg)
            }
        }

        /**
         * Reports a removal; unlike kick, no fallback text is shown when msg is empty, and no room
         * state is changed.
         */
        fun reportRemove(msg: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["operation"] = "remove"
            extra["be_operator"] = LiveRoomState.getInstance().getDisplayName()
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_room_be_operation", data)
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(context, msg)
            }
        }

        /**
         * Besides reporting, the admin flag is copied into LiveRoomState.isSpeaking, so gaining
         * admin sets it to true and losing admin sets it to false.
         */
        fun reportAdmin(isAdmin: Boolean, context: Context) {
            LogUtils2.logVerbose("Be admin : $isAdmin")
            val extra: MutableMap<String, String?> = HashMap()
            extra["operation"] = if (isAdmin) "beAdmin" else "beNotAdmin"
            extra["be_operator"] = LiveRoomState.getInstance().getDisplayName()
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_room_be_operation", data)
            LiveRoomState.getInstance().isSpeaking = isAdmin
        }

        /**
         * All big-gift helpers share the event name event_big_gift_play_result and tell outcomes
         * apart by result, giftType and msg; this start event has no result field, only
         * startBigGiftAnimation set to true.
         */
        fun reportBigGiftStart(id: String, newUrl: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["giftId"] = id
            extra["giftUrl"] = newUrl
            extra["startBigGiftAnimation"] = "true"
            extra["funId"] = GeneralPreference.getFunId(context)
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_big_gift_play_result", data)
        }

        /**
         * Success for an SVGA gift: result success, giftType svga.
         */
        fun reportBigGiftSuccessSvga(id: String, newUrl: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["result"] = "success"
            extra["giftType"] = "svga"
            extra["giftId"] = id
            extra["giftUrl"] = newUrl
            extra["funId"] = GeneralPreference.getFunId(context)
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_big_gift_play_result", data)
        }

        /**
         * Success for an MP4 gift: result success, giftType mp4.
         */
        fun reportBigGiftSuccessMp4(id: String, newUrl: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["result"] = "success"
            extra["giftType"] = "mp4"
            extra["giftId"] = id
            extra["giftUrl"] = newUrl
            extra["funId"] = GeneralPreference.getFunId(context)
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_big_gift_play_result", data)
        }

        /**
         * SVGA decode failure is reported with the fixed msg Decode Error.
         */
        fun reportBigGiftSvgaDecodeError(id: String, newUrl: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["result"] = "failed"
            extra["giftType"] = "svga"
            extra["msg"] = "Decode Error"
            extra["giftId"] = id
            extra["giftUrl"] = newUrl
            extra["funId"] = GeneralPreference.getFunId(context)
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_big_gift_play_result", data)
        }

        /**
         * General failure with the caller's text as msg; giftType is always mp4 here.
         */
        fun reportBigGiftFailed(id: String, newUrl: String, result: String, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["result"] = "failed"
            extra["msg"] = result
            extra["giftType"] = "mp4"
            extra["giftId"] = id
            extra["giftUrl"] = newUrl
            extra["funId"] = GeneralPreference.getFunId(context)
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_big_gift_play_result", data)
        }

        /**
         * Reports ban_chat or unBan_chat and stores the same flag as isHostOnly in LiveRoomState.
         */
        fun reportChatBan(isMute: Boolean, context: Context) {
            val extra: MutableMap<String, String?> = HashMap()
            extra["operation"] = if (isMute) "ban_chat" else "unBan_chat"
            extra["be_operator"] = LiveRoomState.getInstance().getDisplayName()
            val data = Gson().toJson(extra)
            UsageApiImpl.get().report(context, "event_room_be_operation", data)
            LiveRoomState.getInstance().isHostOnly = isMute
        }

        /**
         * The click is reported before the confirmation dialog, so it is counted even if the user
         * cancels; ShareByPushRunnable holds the action taken on confirm.
         */
        fun shareRoomByPush(activity: Activity) {
            UsageApiImpl.get().report(activity, "event_live_share_room_by_push_click", "")
            DialogHelper.showActionConfirmDialog(activity, ShareByPushRunnable(activity))
        }

        fun showShareRoom(activity: Activity) {
            // Without room info nothing is reported or shown.
            if (LiveRoomState.getInstance().roomInfo == null) return
            // Checks run in order and the first match wins: isConnected gives owner, then isLocked
            // gives onMic, then group membership gives group_member, else normal; a connected user
            // is reported as owner even if also a group member.
            val role = if (LiveRoomState.getInstance().isConnected) {
                "owner"
            } else if (LiveRoomState.getInstance().isLocked) {
                "onMic"
            } else if (LiveRoomState.getInstance().roomUser != null && LiveRoomState.getInstance().roomUser.isGroupMemeber) {
                "group_member"
            } else {
                "normal"
            }
            UsageApiImpl.get().report(activity, "event_live_room_share_role", role)
            // The picker reports the chosen item, which onShareOptionSelected compares against
            // share icon resource ids.
            DialogHelper.showSharePicker(activity) { which -> onShareOptionSelected(activity, which) }
        }

        fun confirmEnterRoom(activity: ElroRioRoomActivity, roomId: String, from: String) {
            // A confirmation appears only when a current room exists and its id differs from
            // roomId. Otherwise, whether the ids match or no room info exists, the alreadyInRoom
            // toast is shown.
            if (LiveRoomState.getInstance().roomInfo != null && roomId != LiveRoomState.getInstance().roomInfo.id) {
                val title = activity.getString(Strings.leaveRoomTitle)
                val message = activity.getString(Strings.switchRoom)
                DialogHelper.showConfirmAlert(activity, title, message, activity.getString(Strings.cancel), { d: DialogInterface, which: Int -> onLeaveRoomChoice(activity, roomId, from, d, which) }, false)
            } else {
                ToastUtils.showShort(activity, activity.getString(Strings.alreadyInRoom))
            }
        }

        /** The room's H5 pages that the tutorial card and the room menu open, by page key. */
        fun openTutorialPage(context: Context) {
            // Each opener asks a new WebPageLauncher for one page key; the launcher resolves the
            // key.
            WebPageLauncher().open(context, "tutorial")
        }

        /**
         * Opens the page registered under menu_primary.
         */
        fun openPrimaryMenuPage(context: Context) {
            WebPageLauncher().open(context, "menu_primary")
        }

        /**
         * Opens the page registered under menu_secondary.
         */
        fun openSecondaryMenuPage(context: Context) {
            WebPageLauncher().open(context, "menu_secondary")
        }

        /**
         * Acts as a toggle: a group member is asked to confirm leaving, while a non-member sends a
         * join request right away with no dialog. Both paths read the group id from the current
         * room info.
         */
        fun confirmLeaveGroup(activity: Activity) {
            if (LiveRoomState.getInstance().roomUser != null && LiveRoomState.getInstance().roomUser.isGroupMemeber) {
                val title = activity.getString(Strings.leaveGroupTitle)
                val message = activity.getString(Strings.confirm)
                DialogHelper.showConfirmAlert(activity, title, message, activity.getString(Strings.cancel), { d: DialogInterface, which: Int -> onLeaveGroupChoice(d, which) }, false)
            } else {
                GameMessageUtils.sendGroupJoin(LiveRoomState.getInstance().roomInfo.groupInfo.groupId)
            }
        }

        /**
         * The flag is cleared before the guide is shown, so the guide appears at most once per
         * preference store even if showing it fails. The flag lives in the sp_select_language
         * preference file.
         */
        fun showGuideOnce(activity: Activity) {
            if (GeneralPreference.getBoolean3(activity, "sp_select_language", "key_show_guide_group_information", true)) {
                GeneralPreference.putBooleanPref(activity, "sp_select_language", "key_show_guide_group_information", false)
                HighlightPro.with(activity)
                    .setHighlightParameter({ createGuideHighlight() })
                    .enableHighlight(false)
                    .show()
            }
        }

        /**
         * 房间奖励属于当前房间时显示提示
         */
        fun showRoomBonusIndicator(message: NtRoomBonus?, activity: Activity) {
            // The indicator is shown only when the bonus message names the room the user is
            // currently in; a null message or no current room shows nothing.
            val room = UserManager2.getInstance().currentRoom
            if (message != null && room != null && message.roomId == room.id) {
                val indicator = IndicatorView(activity)
                // 170 is passed to the indicator's width setter as is; the unit depends on
                // IndicatorView.
                val width = 170
                indicator.setIndicatorWidth(width)
                indicator.setText(message.content)

                // Moves the tip down by 20 % of its own height and back, reversing forever at 1000
                // ms per leg, so the tip bobs until the highlight is removed.
                val anim = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.2f)
                anim.setAnimationListener(RepeatAnimationListener())
                anim.repeatMode = TranslateAnimation.REVERSE
                anim.repeatCount = Animation.INFINITE
                anim.duration = 1000L

                HighlightPro.with(activity)
                    .setHighlightParameter({ buildIndicatorHighlight(anim, indicator) })
                    .enableHighlight(false)
                    .show()
            }
        }

        /**
         * Logs which bottom-bar entry was tapped via reportVn with a from field.
         */
        fun reportRoomBottomBarClick(from: String) {
            val extras = HashMap<String, Any>()
            extras["from"] = from
            UsageApiImpl.get().reportVn("click_room_bottom_bar", extras, true)
        }

        fun applyTextDirection(textView: TextView) {
            // Both branches set the direction explicitly, so a reused view never keeps a direction
            // from a previous language setting.
            if (GeneralPreference.isLayoutRtlOrArabic(textView.context)) {
                textView.textDirection = TextView.TEXT_DIRECTION_RTL
            } else {
                textView.textDirection = TextView.TEXT_DIRECTION_LTR
            }
        }

        fun applyLayoutDirection(layout: View) {
            // Same rule as applyTextDirection, applied to a whole layout's direction.
            if (GeneralPreference.isLayoutRtlOrArabic(layout.context)) {
                layout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            } else {
                layout.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }

        /**
         * The index equals the digit shown, so the order 0 through 9 must be kept.
         */
        private val digitRes = intArrayOf(
            Drawables.countDigit0,
            Drawables.countDigit1,
            Drawables.countDigit2,
            Drawables.countDigit3,
            Drawables.countDigit4,
            Drawables.countDigit5,
            Drawables.countDigit6,
            Drawables.countDigit7,
            Drawables.countDigit8,
            Drawables.countDigit9,
        )

        /**
         * 显示礼物计数小字
         *
         * @param count
         * @param tensView
         * @param onesView
         */
        fun setCountDigits(count: Int, tensView: ImageView, onesView: ImageView) {
            // 最大显示99
            var count = count
            // Values above 99 are capped; for example 123 becomes 99 and shows two nines.
            if (count > 99) {
                count = 99
            }
            // For count 47 the tens view shows 4 and the ones view 7; for 7 the tens view is
            // hidden and only 7 shows, and 0 shows a single 0.
            val vTens = count / 10
            val vUnits = count % 10
            tensView.visibility = if (vTens > 0) View.VISIBLE else View.GONE
            if (vTens > 0) {
                tensView.setImageResource(digitRes[vTens])
            }
            onesView.setImageResource(digitRes[vUnits])
        }


        fun pickImageUri(data: Intent, context: Context, maxBytes: Int): Uri? {
            // Returns null when the intent carries no URI, when the image type check fails, or
            // when a size limit is exceeded; otherwise returns the URI, converted from a file URI
            // when needed.
            if (data.data == null) {
                return null
            }
            val uri: Uri? = if (data.data.toString().startsWith("file://")) {
                AppEnvUtils.getFileUri(context, File(data.data!!.path))
            } else {
                data.data
            }

            // Only when AppEnvUtils.isGifUri returns true does picking continue; otherwise the
            // imageNotSupported toast is shown and null returned.
            val gifFormat = AppEnvUtils.isGifUri(context, uri)
            if (!gifFormat) {
                ToastUtils.showShort(context, context.getString(Strings.imageNotSupported))
                return null
            }

            // inJustDecodeBounds is false, so the full bitmap is decoded only to read its size,
            // and it is recycled afterwards on both paths.
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = false
            val inSampleSize = 1
            bounds.inSampleSize = inSampleSize
            var bitmap: Bitmap? = null
            try {
                bitmap = (if (uri != null) context.contentResolver.openInputStream(uri) else null).use { BitmapFactory.decodeStream(it, null, bounds) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // Either side over 1080 px is rejected; 1200×800 fails on width while 1080×1080
            // passes.
            val width = bounds.outWidth
            val height = bounds.outHeight
            // reject images larger than 1080px
            if ((height > 1080) || (width > 1080)) {
                BitmapUtils.recycleBitmap(bitmap)
                ToastUtils.show(context, context.getString(Strings.imageDimensionLimit), Toast.LENGTH_LONG)
                return null
            } else {
                try {
                    // maxBytes is read as megabytes, so maxBytes 5 allows up to 5 × 1024 × 1024 =
                    // 5,242,880 bytes as counted by available() on a fresh stream. Errors here are
                    // printed and the URI is still returned.
                    val size: Int = uri?.let { context.contentResolver.openInputStream(it) }?.use { it.available() } ?: 0
                    // maxBytes is the limit in megabytes
                    if (size > 1024 * 1024 * maxBytes) {
                        ToastUtils.show(
                            context,
                            String.format(Locale.US, context.getString(Strings.imageSizeLimit), maxBytes),
                            Toast.LENGTH_LONG,
                        )
                        return null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            BitmapUtils.recycleBitmap(bitmap)
            return uri
        }

        /**
         * The title is the applicant's name followed by the applyTakeLockPosition text; the choice
         * is answered by onTakeLockPositionResponse with the request's ticket.
         */
        fun showTakeLockPositionDialog(message: NtApplyTakeLockPositionRequest?, activity: Activity) {
            val title = message!!.fromUserName + " " + activity.getString(Strings.applyTakeLockPosition)
            DialogHelper.showConfirmAlert(activity, title, activity.getString(Strings.confirm), activity.getString(Strings.cancel), { d, which -> onTakeLockPositionResponse(message, d, which) }, false)
        }

        /**
         * Wraps a path in a File object without touching the file system.
         */
        fun toFile(path: String): File {
            return File(path)
        }

        /**
         * Guide for the group-info anchor view, using the guideGroupInfoTips layout as the tip.
         */
        private fun createGuideHighlight(): HighlightParameter {
            return HighlightParameter.Builder()
                .setHighlightViewId(Ids.guideGroupInfoAnchor)
                .setTipsViewId(Layouts.guideGroupInfoTips)
                .build()
        }

        /**
         * Places the given indicator as the tip over the room-bonus anchor and plays the bobbing
         * animation when it appears.
         */
        private fun buildIndicatorHighlight(
            anim: Animation,
            indicator: IndicatorView,
        ): HighlightParameter {
            return HighlightParameter.Builder()
                .setTipViewDisplayAnimation(anim)
                .setHighlightViewId(Ids.roomBonusAnchor)
                .setTipsView(indicator)
                .build()
        }

        /**
         * Used for one-button dialogs: whatever button was pressed, option 0 is sent as a DIALOG
         * command tagged with the dialog id. The dialog is not dismissed here.
         */
        private fun sendDialogOption(msg: NtDialog, responses: List<String?>, d: DialogInterface, which: Int) {
            val opt = NtDialogOption.newBuilder().setId(msg.id).setOption(responses[0]).build()
            val data = NtCommand.newBuilder().setType(NtCommandType.DIALOG).setData(opt.toByteString())
            RtmManager.get().sendClientMessage(data)
        }

        /**
         * Positive sends option 0 and negative sends option 1, each followed by dismissing; other
         * button codes do nothing and leave the dialog open.
         */
        private fun handleDialogChoice(msg: NtDialog, responses: List<String?>, d: DialogInterface, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    val opt = NtDialogOption.newBuilder().setId(msg.id).setOption(responses[0]).build()
                    val data = NtCommand.newBuilder().setType(NtCommandType.DIALOG).setData(opt.toByteString())
                    RtmManager.get().sendClientMessage(data)
                    d.dismiss()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    val opt = NtDialogOption.newBuilder().setId(msg.id).setOption(responses[1]).build()
                    val data = NtCommand.newBuilder().setType(NtCommandType.DIALOG).setData(opt.toByteString())
                    RtmManager.get().sendClientMessage(data)
                    d.dismiss()
                }
            }
        }

        /**
         * Confirming finishes the current room before opening the new one, and the application
         * context is used because the activity is finishing; cancel only dismisses.
         */
        private fun onLeaveRoomChoice(activity: ElroRioRoomActivity, roomId: String, enterBy: String, d: DialogInterface, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    d.dismiss()
                    activity.finishRoom()
                    GameMessageUtils.openRoomSimple(ElroRioApplication.application, roomId, enterBy)
                }
                DialogInterface.BUTTON_NEGATIVE -> d.dismiss()
            }
        }

        /**
         * Accept and reject both send the applicant's ticket and name back, then dismiss; other
         * button codes are ignored.
         */
        private fun onTakeLockPositionResponse(message: NtApplyTakeLockPositionRequest, d: DialogInterface, which: Int) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Agree to take the lock position
                    GameMessageUtils.sendReplyTakeLockPosition(NtReplyTakeLockPositionReply.Action.ACCEPT, message.applyTicket, message.fromUserName)
                    d.dismiss()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    // Reject to take the lock position
                    GameMessageUtils.sendReplyTakeLockPosition(NtReplyTakeLockPositionReply.Action.REJECT, message.applyTicket, message.fromUserName)
                    d.dismiss()
                }
            }
        }

        /**
         * The loading dialog is dismissed on both paths. On success an implicit intent opens the
         * chat share screen with the current room id and share_type 1; on failure the server
         * message is shown only when it is non-empty.
         */
        private fun onCanShareResult(
            shareHelper: WhatsappShareHelper,
            activity: Activity,
            result: Gson_Result<*>?,
        ) {
            if (result != null && result.isOk()) {
                shareHelper.dismissLoadingDialog()
                val i = Intent("com.norterix.amo.ShareChat")
                i.putExtra("share_id", UserManager2.getInstance().currentRoom?.id)
                i.putExtra("share_type", "1")
                activity.startActivity(i)
            } else {
                shareHelper.dismissLoadingDialog()
                if (!TextUtils.isEmpty(result?.message)) {
                    ToastUtils.showShort(activity, result?.message)
                }
            }
        }

        /**
         * Only the positive button sends the group exit; every choice dismisses the dialog.
         */
        private fun onLeaveGroupChoice(d: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                GameMessageUtils.sendGroupExit(LiveRoomState.getInstance().roomInfo.groupInfo.groupId)
            }
            d.dismiss()
        }

        /**
         * Error handler for the share-to-chat request; the failure is printed and the loading
         * dialog is left as it is.
         */
        private fun printError(error: Throwable) {
            error.printStackTrace()
        }

        /**
         * The picker's result is compared with share icon resource ids: the chat icon checks with
         * the server before sharing, the WhatsApp icon shares the room name, id and poster
         * directly with type 1, and any other value does nothing.
         */
        private fun onShareOptionSelected(activity: Activity, which: Int) {
            val shareHelper = WhatsappShareHelper()
            if (which == Drawables.iconShareChat) {
                shareHelper.showLoadingDialog(activity)
                UsageApiImpl.get().report(activity, "event_share_to_chat_icon_click", "")
                val room = UserManager2.getInstance().currentRoom
                CommonLiveApiImpl.canShareToChat(room?.id, "1").subscribe(
                    { onCanShareResult(shareHelper, activity, it) },
                    { printError(it) },
                ) // share to chat
            } else if (which == Drawables.iconShareWhatsapp) {
                shareHelper.shareByType(
                    activity,
                    LiveRoomState.getInstance().roomInfo?.name,
                    LiveRoomState.getInstance().roomInfo?.id,
                    LiveRoomState.getInstance().roomInfo?.posterUrl,
                    1,
                )
            }
        }
}
