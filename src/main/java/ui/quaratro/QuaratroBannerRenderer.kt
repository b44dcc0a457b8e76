/*
 * Turns a QuaratroItem broadcast into a banner view for the given broadcast type. show routes five
 * types to dedicated builders and every other type to showDefault. Each builder inflates its own
 * layout off the main thread with AsyncLayoutInflater. In the completion it fills text with the
 * locale's direction, loads icons and an SVGA or still background, sends a display analytics
 * event, and then hands the view to the caller's ViewReadyCallback. Nothing comes back from show
 * itself, so callers must attach the view inside the callback. Where a click handler is wired,
 * reportClick runs first and the optional listener second.
 */
package ui.quaratro

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes

import com.google.gson.Gson
import com.prilelor.elrorio.model.bean.QuaratroItem
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.BcMessageType
import com.prilelor.elrorio.utils.Analytics
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import com.prilelor.uikit.util.KeyWordUtil

import androidx.asynclayoutinflater.view.AsyncLayoutInflater

/**
 * Each builder creates a fresh AsyncLayoutInflater per call, so concurrent show calls share no
 * inflation state and no views.
 */
object QuaratroBannerRenderer {

    /**
     * The callback runs from the AsyncLayoutInflater completion, which runs on the main thread, so
     * the receiver can add the view to a container directly.
     */
    fun interface ViewReadyCallback {
        fun onViewReady(view: View)
    }

    private var inflater: LayoutInflater? = null

    fun releaseInflater() {
        inflater = null
    }

    /**
     * The "from" value joins the enum name and its number with no separator. For example, a type
     * named BC_GIFT whose number were 3 would give "BC_GIFT3". Every click handler below calls
     * this before running the caller's listener.
     */
    private fun reportClick(messageType: BcMessageType) {
        val params = HashMap<String, Any>()
        params["from"] = messageType.name + messageType.number
        UsageApiImpl.get().reportVn("click_tassel_room", params, true)
    }

    /** Inflates the banner layout that fits the broadcast type and hands the view to the callback. */
    fun show(context: Context, item: QuaratroItem, messageType: BcMessageType, onGiftReceiptClickListener: Runnable?, callback: ViewReadyCallback) {
        // BC_GIFT, BC_GAME_USER_WIN_MONEY, BC_ACTIVITY_OPEN and any other unlisted type fall
        // through to showDefault, which branches on the type again inside the inflation callback.
        when (messageType) {
            BcMessageType.BC_CHARM_LEVEL_UP_NOTICE -> showCharmLevelUp(context, item, messageType, onGiftReceiptClickListener, callback)
            BcMessageType.BC_RELATIONSHIP_BROADCAST -> showRelationship(context, item, messageType, onGiftReceiptClickListener, callback)
            BcMessageType.BC_OPEN_TREASURE -> showOpenTreasure(context, item, messageType, onGiftReceiptClickListener, callback)
            BcMessageType.BC_LEVEL_UP -> showLevelUp(context, item, messageType, onGiftReceiptClickListener, callback)
            BcMessageType.BC_ANCHOR_CALL_UP -> showCallUp(context, item, messageType, onGiftReceiptClickListener, callback)
            else -> showDefault(context, item, messageType, onGiftReceiptClickListener, callback)
        }
    }

    private fun showDefault(context: Context, item: QuaratroItem, messageType: BcMessageType, onGiftReceiptClickListener: Runnable?, callback: ViewReadyCallback) {
        // With a null parent, the root's XML layout params are not applied, so the container the
        // caller adds the view to supplies them.
        val builder = AsyncLayoutInflater(context)
        builder.inflate(LayoutIds.quaratroDefault, null) { view, _, _ ->
            if (context is Activity && context.isFinishing) {
                return@inflate
            }
            val endIcon = view.findViewById<ImageView>(ResourceIds.endIcon)
            val startIcon = view.findViewById<ImageView>(ResourceIds.startIcon)
            val rewardIcon = view.findViewById<ImageView>(ResourceIds.rewardIcon)
            val windowName = view.findViewById<TextView>(ResourceIds.tasselName)
            val giftName = view.findViewById<TextView>(ResourceIds.giftName)
            val count = view.findViewById<TextView>(ResourceIds.giftCount)
            val tableBg = view.findViewById<SVGAImageView>(ResourceIds.tasselBackground)
            val content = view.findViewById<TextView>(ResourceIds.content)
            val activityContent = view.findViewById<TextView>(ResourceIds.activityContent)
            val giftBgNormal = view.findViewById<View>(ResourceIds.giftFrameLayout)
            val giftIconForSvgaOrGlide = view.findViewById<ImageView>(ResourceIds.giftFrameDecoration)
            val giftBgNoOp = view.findViewById<ImageView>(ResourceIds.giftFrameIcon)
            // Direction is set on each message TextView rather than inherited, so the text lays
            // out right-to-left whenever the RTL or Arabic check passes.
            if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                content.textDirection = View.TEXT_DIRECTION_RTL
                giftName.textDirection = View.TEXT_DIRECTION_RTL
                activityContent.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                content.textDirection = View.TEXT_DIRECTION_LTR
                giftName.textDirection = View.TEXT_DIRECTION_LTR
                activityContent.textDirection = View.TEXT_DIRECTION_LTR
            }

            // These are the defaults before the type branch: content is shown, the count is
            // hidden, and the background source is backgroundUrl. Each branch below overrides only
            // what it needs.
            content.visibility = View.VISIBLE
            count.visibility = View.GONE
            var svgaAssets = item.backgroundUrl
            when (messageType) {
                BcMessageType.BC_GIFT -> {
                    // Gift banners take their background source from buildUrl, fed with the RTL
                    // flag and backgroundUrlRtl, in place of backgroundUrl.
                    svgaAssets = LogUtils2.buildUrl(
                        GeneralPreference.isLayoutRtlOrArabic(context),
                        item.backgroundUrlRtl)
                    // Lucky gifts build one sentence from name, sendGift, gift name, won, reward
                    // diamonds and diamonds, joined by single spaces. The three dynamic parts go
                    // in as the keyword list for matchTextsToNewColor, and the count badge stays
                    // hidden.
                    if (item.luckyGift) {
                        val list = ArrayList<String>()
                        list.add(item.name.toString())
                        list.add(item.gift?.name.toString())
                        list.add(item.luckyRewardDiamonds.toString())
                        content.text = KeyWordUtil.matchTextsToNewColor(0xFFFFCB00.toInt(),
                            item.name + " " + context.getString(StringRes.sendGift) + " " +
                                    item.gift?.name + " " + context.getString(StringRes.won) + " " +
                                    item.luckyRewardDiamonds + " " + context.getString(StringRes.diamonds), list)
                    } else {
                        // Ordinary gifts show the count badge. The "x" goes after the number in
                        // RTL and before it otherwise, so a count of 5 reads "5x" or "x5".
                        count.visibility = View.VISIBLE
                        if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                            count.text = "" + item.gift?.count + "x"
                        } else {
                            count.text = "x" + item.gift?.count
                        }
                        content.text = context.getString(StringRes.sendGift)
                    }
                }
                BcMessageType.BC_GAME_USER_WIN_MONEY -> {
                    content.text = context.getString(StringRes.won)
                }
                // Activity banners put the span-styled message into the separate activityContent
                // view and hide content, so only one of the two text views is visible.
                BcMessageType.BC_ACTIVITY_OPEN -> {
                    activityContent.text = Analytics.boldColorSpans(
                        item.message ?: "", item.rangeList)
                    activityContent.visibility = View.VISIBLE
                    content.visibility = View.GONE
                }
                else -> {
                    // Any other type reaching this builder shows no content text.
                    content.visibility = View.GONE
                }
            }
            // Setting isSelected is what starts a TextView marquee when the layout uses marquee
            // ellipsizing. giftName gets the same treatment below.
            content.isSelected = true
            // SVGA files go through SvgaCache and play on the SVGAImageView. Anything else loads
            // as a still image into the same view.
            if (LogUtils2.isSvgaFile(svgaAssets)) {
                SvgaCache.load(context, svgaAssets, object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        // The background is made visible only once the SVGA is ready. Because
                        // loadFailed does nothing, after a failure the view keeps its inflated
                        // visibility and no animation runs.
                        tableBg.visibility = View.VISIBLE
                        tableBg.setImageDrawable(svgaDrawable)
                        tableBg.startAnimation()
                    }

                    override fun loadFailed() {}
                })
            } else {
                ImageLoader.loadImage(context, svgaAssets, tableBg)
            }

            // The start and end icons load as plain images, with no rounding.
            ImageLoader.loadImage(context, item.startIcon, startIcon)
            ImageLoader.loadImage(context, item.endIcon, endIcon)
            // A gift with both a frame and a frame decoration shows the reward inside the decorated frame
            if (item.gift != null && !TextUtils.isEmpty(item.gift!!.frame)
                && !TextUtils.isEmpty(item.gift!!.frameDecoration)) {
                // In the framed case, the reward image loads with radius 8 into giftBgNoOp
                // (giftFrameIcon), the frame image loads into rewardIcon, and frameDecoration
                // loads as a circle into giftFrameDecoration.
                giftBgNormal.visibility = View.VISIBLE
                giftBgNoOp.visibility = View.VISIBLE
                ImageLoader.loadCircleImage(context, item.gift!!.frameDecoration, giftIconForSvgaOrGlide)
                ImageLoader.loadRoundedCornerImage(context, item.rewardIcon, giftBgNoOp, 8)
                ImageLoader.loadImage(context, item.gift!!.frame, rewardIcon)
            } else {
                // Without both frame fields, the reward image goes straight into rewardIcon with
                // corner radius 8, and the frame views keep their inflated visibility.
                ImageLoader.loadRoundedCornerImage(context, item.rewardIcon, rewardIcon, 8)
            }
            // The whole name is passed as its own keyword, so the entire name is styled white and
            // bold. A null name becomes an empty string.
            windowName.text = KeyWordUtil.matchTextToNewColorAndBold(Color.WHITE, item.name ?: "", item.name ?: "")
            // giftName is blanked for activity, level-up, charm and lucky-gift banners. Otherwise
            // it shows the whole message recolored and padded with five trailing spaces.
            when (messageType) {
                BcMessageType.BC_ACTIVITY_OPEN, BcMessageType.BC_LEVEL_UP, BcMessageType.BC_CHARM_LEVEL_UP_NOTICE -> {
                    giftName.text = ""
                }
                else -> {
                    if (item.luckyGift) {
                        giftName.text = ""
                    } else {
                        giftName.text = SpannableStringBuilder(KeyWordUtil.matchTextToNewColor(Color.parseColor("#ffeb00"),
                            item.message ?: "", item.message ?: "")).append("     ")
                    }
                }
            }
            // The name line gets the same isSelected marquee treatment as content above.
            giftName.isSelected = true

            // This display event is identical across all six builders. quaratroType is the type's
            // toString, "from" is the sender uid or an empty string, and the map is sent as a JSON
            // string.
            val hashMap = HashMap<String, String>()
            hashMap["quaratroType"] = "" + messageType
            hashMap["from"] = item.uid ?: ""
            UsageApiImpl.get().report(context, "event_global_quaratro_display",
                Gson().toJson(hashMap), true)

            // Only endIcon takes clicks in this layout. Since the listener is optional, a null
            // listener still has the click reported.
            endIcon.setOnClickListener {
                reportClick(messageType)
                onGiftReceiptClickListener?.run()
            }
            // The callback comes last, after text, images and handlers are set. Image and SVGA
            // loads started above may still be completing when it runs.
            callback.onViewReady(view)
        }
    }

    /**
     * This builder has no isFinishing check, so the callback runs whenever inflation completes.
     */
    private fun showOpenTreasure(context: Context, item: QuaratroItem, messageType: BcMessageType, onGiftReceiptClickListener: Runnable?, callback: ViewReadyCallback) {
        val builder = AsyncLayoutInflater(context)
        builder.inflate(LayoutIds.quaratroOpenTreasure, null) { view, _, _ ->
            val endIcon = view.findViewById<ImageView>(ResourceIds.endIcon)
            val startIcon = view.findViewById<ImageView>(ResourceIds.startIcon)
            val windowName = view.findViewById<TextView>(ResourceIds.tasselName)
            val rewardIcon = view.findViewById<ImageView>(ResourceIds.rewardIcon)
            val tableBg = view.findViewById<SVGAImageView>(ResourceIds.tasselBackground)
            val content = view.findViewById<TextView>(ResourceIds.content)
            val spinTimes = view.findViewById<TextView>(ResourceIds.countdown)
            // A countdown of zero or less hides the number with INVISIBLE, which keeps its space
            // in the layout.
            if (item.countdown > 0) {
                spinTimes.visibility = View.VISIBLE
                spinTimes.text = item.countdown.toString()
                // countdown is in seconds, so 5 gives a 5000 ms timer ticking every 1000 ms. Each
                // tick shows millisUntilFinished / 1000 + 1, so about 4999 ms left shows 5 and
                // 3999 ms shows 4. onFinish then sets "0".
                object : CountDownTimer((item.countdown * 1000).toLong(), 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        spinTimes.text = (millisUntilFinished / 1000 + 1).toString()
                    }
                    override fun onFinish() { spinTimes.text = "0" }
                }.start()
            } else {
                spinTimes.visibility = View.INVISIBLE
            }
            // The name is set as plain text here, without the white bold styling used in
            // showDefault.
            windowName.text = item.name
            // toString() turns the colorSpans result into a plain String, so any spans it carries
            // are dropped before the five spaces of padding are appended.
            content.text = Analytics.colorSpans(
                item.message, item.rangeList).toString() + "     "
            if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                content.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                content.textDirection = View.TEXT_DIRECTION_LTR
            }
            content.isSelected = true
            if (LogUtils2.isSvgaFile(item.backgroundUrl)) {
                SvgaCache.load(context, item.backgroundUrl, object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        tableBg.visibility = View.VISIBLE
                        tableBg.setImageDrawable(svgaDrawable)
                        tableBg.startAnimation()
                    }
                    override fun loadFailed() {}
                })
            } else {
                ImageLoader.loadImage(context, item.backgroundUrl, tableBg)
            }
            ImageLoader.loadImage(context, item.startIcon, startIcon)
            ImageLoader.loadImage(context, item.endIcon, endIcon)
            // Unlike showDefault, the reward icon loads without corner rounding or frame handling.
            ImageLoader.loadImage(context, item.rewardIcon, rewardIcon)
            val hashMap = HashMap<String, String>()
            hashMap["quaratroType"] = "" + messageType
            hashMap["from"] = item.uid ?: ""
            UsageApiImpl.get().report(context, "event_global_quaratro_display",
                Gson().toJson(hashMap), true)
            endIcon.setOnClickListener {
                reportClick(messageType)
                onGiftReceiptClickListener?.run()
            }
            callback.onViewReady(view)
        }
    }

    /**
     * Avatars come from fromUser and toUser. The message is rebuilt with both names inserted, and
     * the whole view takes clicks.
     */
    private fun showRelationship(context: Context, item: QuaratroItem, messageType: BcMessageType, onGiftReceiptClickListener: Runnable?, callback: ViewReadyCallback) {
        val builder = AsyncLayoutInflater(context)
        builder.inflate(LayoutIds.quaratroRelationship, null) { view, _, _ ->
            val fromAvatar = view.findViewById<ImageView>(ResourceIds.fromAvatar)
            val toAvatar = view.findViewById<ImageView>(ResourceIds.toAvatar)
            val tableBg = view.findViewById<SVGAImageView>(ResourceIds.tasselBackground)
            // A missing user passes a null avatar source to ImageLoader.
            ImageLoader.loadImage(context, item.fromUser?.avatar, fromAvatar)
            ImageLoader.loadImage(context, item.toUser?.avatar, toAvatar)
            if (LogUtils2.isSvgaFile(item.backgroundUrl)) {
                SvgaCache.load(context, item.backgroundUrl, object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        tableBg.visibility = View.VISIBLE
                        tableBg.setImageDrawable(svgaDrawable)
                        tableBg.startAnimation()
                    }
                    override fun loadFailed() {}
                })
            } else {
                ImageLoader.loadImage(context, item.backgroundUrl, tableBg)
            }
            // The message holds "%s" placeholders for the sender's and the receiver's names
            val textArr = item.message?.split("%s")?.toTypedArray()
            val windowName = view.findViewById<TextView>(ResourceIds.relationshipMessage)
            // Two placeholders give three parts, so "%s married %s!" splits into ["", " married ",
            // "!"] and builds " sender  married receiver!". One placeholder gives two parts, and
            // the receiver's name is then appended at the very end. Any other count shows the raw
            // message without names.
            if ((textArr != null && textArr.size == 2) || (textArr != null && textArr.size == 3)) {
                val spannable = SpannableStringBuilder()
                spannable.append(textArr[0])
                spannable.append(" ")
                val spannableName = SpannableStringBuilder()
                // A name longer than 13 characters keeps its first 13 and gains "...", so a
                // 16-character name shows as 13 characters plus the ellipsis. Shorter names are
                // appended whole.
                if (item.fromUser?.name != null && item.fromUser!!.name!!.length > 13) {
                    spannableName.append(item.fromUser!!.name, 0, 13)
                    spannableName.append("...")
                } else {
                    spannableName.append(item.fromUser?.name, 0, item.fromUser?.name?.length ?: 0)
                }
                // The color covers the whole name including any ellipsis. EXCLUSIVE_EXCLUSIVE
                // keeps it from spreading onto text appended right after the name.
                spannableName.setSpan(ForegroundColorSpan(Color.parseColor("#ffeb00")), 0, spannableName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(spannableName)
                spannable.append(" ")
                spannable.append(textArr[1])
                val spannableToName = SpannableStringBuilder()
                if (item.toUser?.name != null && item.toUser!!.name!!.length > 13) {
                    spannableToName.append(item.toUser!!.name, 0, 13)
                    spannableToName.append("...")
                } else {
                    spannableToName.append(item.toUser?.name, 0, item.toUser?.name?.length ?: 0)
                }
                spannableToName.setSpan(ForegroundColorSpan(Color.parseColor("#ffeb00")), 0, spannableToName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(spannableToName)
                if (textArr.size == 3) spannable.append(textArr[2])
                windowName.text = spannable
            } else {
                // This fallback also covers a null message, which leaves the text view empty.
                windowName.text = item.message
            }
            val hashMap = HashMap<String, String>()
            hashMap["quaratroType"] = "" + messageType
            hashMap["from"] = item.uid ?: ""
            UsageApiImpl.get().report(context, "event_global_quaratro_display",
                Gson().toJson(hashMap), true)
            // The whole banner is the click target here, not an end icon.
            view.setOnClickListener {
                reportClick(messageType)
                onGiftReceiptClickListener?.run()
            }
            callback.onViewReady(view)
        }
    }

    /**
     * This call-up banner has the treasure banner's icons and background but no countdown, plus
     * charm badges when the sender is known.
     */
    private fun showCallUp(context: Context, item: QuaratroItem, messageType: BcMessageType, onGiftReceiptClickListener: Runnable?, callback: ViewReadyCallback) {
        val builder = AsyncLayoutInflater(context)
        builder.inflate(LayoutIds.quaratroCallUp, null) { view, _, _ ->
            val endIcon = view.findViewById<ImageView>(ResourceIds.endIcon)
            val startIcon = view.findViewById<ImageView>(ResourceIds.startIcon)
            val rewardIcon = view.findViewById<ImageView>(ResourceIds.rewardIcon)
            val windowName = view.findViewById<TextView>(ResourceIds.tasselName)
            val tableBg = view.findViewById<SVGAImageView>(ResourceIds.tasselBackground)
            val content = view.findViewById<TextView>(ResourceIds.content)
            // charmLevel falls back to 0, but the level icon, star and wing are set only when
            // fromUser exists. Without a sender they keep their inflated images.
            val charmLevel = item.fromUser?.charmLevel ?: 0
            if (item.fromUser != null) {
                val charmLevelIcon = view.findViewById<ImageView>(ResourceIds.charmLevelIcon)
                // The level icon resource is chosen by Analytics.levelResId, and the star and wing
                // images by bindLevelImages, both from the same charm level.
                charmLevelIcon.setImageResource(Analytics.levelResId(charmLevel))
                val iconStar = view.findViewById<ImageView>(ResourceIds.iconStar)
                val iconWing = view.findViewById<ImageView>(ResourceIds.iconWing)
                Analytics.bindLevelImages(charmLevel, iconStar, iconWing)
            }
            if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                content.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                content.textDirection = View.TEXT_DIRECTION_LTR
            }
            windowName.text = item.name
            // Unlike showOpenTreasure, the colorSpans result is assigned as-is, so its spans stay
            // and no padding is added.
            content.text = Analytics.colorSpans(
                item.message, item.rangeList)
            content.isSelected = true
            if (LogUtils2.isSvgaFile(item.backgroundUrl)) {
                SvgaCache.load(context, item.backgroundUrl, object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        tableBg.visibility = View.VISIBLE
                        tableBg.setImageDrawable(svgaDrawable)
                        tableBg.startAnimation()
                    }
                    override fun loadFailed() {}
                })
            } else {
                ImageLoader.loadImage(context, item.backgroundUrl, tableBg)
            }
            ImageLoader.loadImage(context, item.startIcon, startIcon)
            ImageLoader.loadImage(context, item.endIcon, endIcon)
            ImageLoader.loadImage(context, item.rewardIcon, rewardIcon)
            val hashMap = HashMap<String, String>()
            hashMap["quaratroType"] = "" + messageType
            hashMap["from"] = item.uid ?: ""
            UsageApiImpl.get().report(context, "event_global_quaratro_display",
                Gson().toJson(hashMap), true)
            endIcon.setOnClickListener {
                reportClick(messageType)
                onGiftReceiptClickListener?.run()
            }
            callback.onViewReady(view)
        }
    }

    /**
     * This level-up banner shows the sender's level badge and highlights the same "Lv." text
     * inside the message. The layout gets no click handler.
     */
    private fun showLevelUp(context: Context, item: QuaratroItem, messageType: BcMessageType, onGiftReceiptClickListener: Runnable?, callback: ViewReadyCallback) {
        val builder = AsyncLayoutInflater(context)
        builder.inflate(LayoutIds.quaratroLevelUp, null) { view, _, _ ->
            val startIcon = view.findViewById<ImageView>(ResourceIds.startIcon)
            val rewardIcon = view.findViewById<ImageView>(ResourceIds.rewardIcon)
            val windowName = view.findViewById<TextView>(ResourceIds.tasselName)
            val tableBg = view.findViewById<SVGAImageView>(ResourceIds.tasselBackground)
            val content = view.findViewById<TextView>(ResourceIds.content)
            val luckLevel = view.findViewById<TextView>(ResourceIds.levelText)
            // The badge text and the keyword given to matchTextToNewColor come from the same
            // template, so the highlighted part of the message matches the badge. For example,
            // level 12 gives "Lv.12" in both places.
            luckLevel.text = "Lv.${item.fromUser?.level}"
            content.visibility = View.VISIBLE
            content.text = KeyWordUtil.matchTextToNewColor(Color.parseColor("#ffeb00"),
                item.message ?: "", "Lv.${item.fromUser?.level}")
            if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                content.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                content.textDirection = View.TEXT_DIRECTION_LTR
            }
            content.isSelected = true
            if (LogUtils2.isSvgaFile(item.backgroundUrl)) {
                SvgaCache.load(context, item.backgroundUrl, object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        tableBg.visibility = View.VISIBLE
                        tableBg.setImageDrawable(svgaDrawable)
                        tableBg.startAnimation()
                    }
                    override fun loadFailed() {}
                })
            } else {
                ImageLoader.loadImage(context, item.backgroundUrl, tableBg)
            }
            ImageLoader.loadImage(context, item.startIcon, startIcon)
            // The reward icon uses corner radius 8, as in showDefault's unframed case.
            ImageLoader.loadRoundedCornerImage(context, item.rewardIcon, rewardIcon, 8)
            windowName.text = KeyWordUtil.matchTextToNewColorAndBold(Color.WHITE, item.name ?: "", item.name ?: "")
            val hashMap = HashMap<String, String>()
            hashMap["quaratroType"] = "" + messageType
            hashMap["from"] = item.uid ?: ""
            UsageApiImpl.get().report(context, "event_global_quaratro_display",
                Gson().toJson(hashMap), true)
            callback.onViewReady(view)
        }
    }

    /**
     * This charm level-up banner builds the charm badge images the same way as showCallUp, with a
     * white bold name and a message whose "Lv." keyword uses the charm level. No click handler is
     * set.
     */
    private fun showCharmLevelUp(context: Context, item: QuaratroItem, messageType: BcMessageType, onGiftReceiptClickListener: Runnable?, callback: ViewReadyCallback) {
        val builder = AsyncLayoutInflater(context)
        builder.inflate(LayoutIds.quaratroCharmLevelUp, null) { view, _, _ ->
            val startIcon = view.findViewById<ImageView>(ResourceIds.startIcon)
            val windowName = view.findViewById<TextView>(ResourceIds.tasselName)
            val tableBg = view.findViewById<SVGAImageView>(ResourceIds.tasselBackground)
            val content = view.findViewById<TextView>(ResourceIds.content)
            // The 0 fallback feeds only the badge resources, and those are set only when fromUser
            // exists.
            val charmLevelFan = item.fromUser?.charmLevel ?: 0
            if (item.fromUser != null) {
                val charmLevelIcon = view.findViewById<ImageView>(ResourceIds.charmLevelIcon)
                charmLevelIcon.setImageResource(Analytics.levelResId(charmLevelFan))
                val iconStar = view.findViewById<ImageView>(ResourceIds.iconStar)
                val iconWing = view.findViewById<ImageView>(ResourceIds.iconWing)
                Analytics.bindLevelImages(charmLevelFan, iconStar, iconWing)
            }
            if (GeneralPreference.isLayoutRtlOrArabic(context)) {
                content.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                content.textDirection = View.TEXT_DIRECTION_LTR
            }
            windowName.text = KeyWordUtil.matchTextToNewColorAndBold(Color.WHITE, item.name ?: "", item.name ?: "")
            // For example, charm level 7 highlights "Lv.7" wherever it appears in the message.
            content.text = KeyWordUtil.matchTextToNewColor(Color.parseColor("#ffeb00"),
                item.message ?: "", "Lv.${item.fromUser?.charmLevel}")
            content.isSelected = true
            if (LogUtils2.isSvgaFile(item.backgroundUrl)) {
                SvgaCache.load(context, item.backgroundUrl, object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        tableBg.visibility = View.VISIBLE
                        tableBg.setImageDrawable(svgaDrawable)
                        tableBg.startAnimation()
                    }
                    override fun loadFailed() {}
                })
            } else {
                ImageLoader.loadImage(context, item.backgroundUrl, tableBg)
            }
            ImageLoader.loadImage(context, item.startIcon, startIcon)
            val hashMap = HashMap<String, String>()
            hashMap["quaratroType"] = "" + messageType
            hashMap["from"] = item.uid ?: ""
            UsageApiImpl.get().report(context, "event_global_quaratro_display",
                Gson().toJson(hashMap), true)
            // As in the other builders, the callback follows the display report, so every
            // delivered banner has already been logged.
            callback.onViewReady(view)
        }
    }
}
