/*
 * Binds one chat image message to a card row. It parses the raw payload into an RmImageMessage,
 * then styles the sender's name, shows title, family, SVIP, badge, level, avatar and medal views,
 * and loads the message image and its click handlers. Upload state comes from shared UserManager2
 * collections keyed by the message's sendTag, and it decides both the placeholder and whether the
 * image can be tapped. A bubble background is downloaded into BubbleTarget and decoded by
 * BubbleLoader on coroutines. The container's view tag holds the bubble URL so that results
 * arriving for a recycled row are dropped. All binding runs in one try block, so any exception
 * ends the bind early and is only printed.
 */
package app.cards

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.ui.adapter.BadgeIconAdapter
import com.norterix.amo.ui.adatper.ChatCardAdapter
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.family.FamilyUtils
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtUser
import com.prilelor.elrorio.net.message.RmImageMessage
import com.prilelor.elrorio.net.message.RmMessage
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.activity.ActivitySendImgPreview
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.ui.view.common.LevelItemView
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.elrorio.ui.base.view.NenoRobotoRegularTextView
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import app.analytics.Analytics
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A row holder that looks up its fixed views once in the constructor; bindMessage then updates
 * them on every bind, because RecyclerView reuses rows.
 */
class ImageMessageViewHolder(itemView: View) : BaseMessageHolder(itemView) {
    /**
     * Dp values are turned into pixels once per holder. The bubble case later uses paddingLarge
     * for top and bottom, while the plain case uses paddingSmall on three sides.
     */
    private val paddingSmall = ScreenUtils.dpToPx(itemView.context, 10f)
    private val paddingMedium = ScreenUtils.dpToPx(itemView.context, 12f)
    private val paddingLarge = ScreenUtils.dpToPx(itemView.context, 16f)

    private val badgeAdapter = BadgeIconAdapter()
    private val badgeRecycler: RecyclerView = itemView.findViewById(ResourceIds.badge_list)
    private val messageImage: ImageView = itemView.findViewById(ResourceIds.message_image)
    private val diamondIcon: ImageView = itemView.findViewById(ResourceIds.diamond_seller)
    private val titleIcon: SVGAImageView = itemView.findViewById(ResourceIds.person_title)

    init {
        // The horizontal layout manager and adapter are attached once. Each bind then only swaps
        // the adapter data through setData.
        badgeRecycler.layoutManager = LinearLayoutManager(
            itemView.context,
            RecyclerView.HORIZONTAL,
            false
        )
        badgeRecycler.adapter = badgeAdapter
    }

    /**
     * This single-argument override only parses the payload and loads the first person title into
     * titleIcon. Unlike the full bind, it never changes titleIcon visibility. Parse errors are
     * printed and swallowed.
     */
    override fun bindMessage(rmMessage: RmMessage) {
        try {
            val message = RmImageMessage.parseFrom(rmMessage.data)
            if (!CollectionUtils.isEmpty(message.personTitleListList)) {
                com.prilelor.elrorio.utils.Analytics.loadSvgaWithPlaceholder(itemView.context, message.getPersonTitleList(0).icon, titleIcon, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun bindItem(
        adapter: BaseCardAdapter,
        item: Any?,
        viewType: Int,
        position: Int,
        vararg payloads: String?
    ) {
        // The untyped item is cast to RmMessage? before forwarding. An item of another type throws
        // here, outside the try in bindMessage.
        bindMessage(adapter, item as RmMessage?, viewType, position, *payloads)
    }

    fun bindMessage(
        adapter: BaseCardAdapter?,
        rmMessage: RmMessage?,
        viewType: Int,
        position: Int,
        vararg payloads: String?
    ) {
        try {
            // Every later step depends on this parse. If it or any following line throws, the
            // catch at the end stops the bind, and the remaining views keep whatever the previous
            // message left on this recycled row.
            val message = RmImageMessage.parseFrom(rmMessage?.data)

            // Name setup
            val name = message.userName
            val spannableStringBuilder = SpannableStringBuilder(name)
            // A nameFontColor of 0 counts as "no custom colour" and falls through to the fixed
            // default colour. Both branches span the whole name.
            if (message.limits.nameFontColor != 0) {
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(message.limits.nameFontColor),
                    0, spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(-0x787976),
                    0, name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val usernameText = itemView.findViewById<NenoRobotoRegularTextView>(ResourceIds.user_name)
            usernameText?.text = spannableStringBuilder
            // Tapping the name requests the sender's info with the source label "chat_item", the
            // same call the avatar makes.
            usernameText?.setOnClickListener { onNameClicked(message, it) }

            // User title/badge
            if (CollectionUtils.isEmpty(message.personTitleListList)) {
                titleIcon.visibility = View.GONE
            } else {
                titleIcon.visibility = View.VISIBLE
                com.prilelor.elrorio.utils.Analytics.loadSvgaWithPlaceholder(itemView.context, message.getPersonTitleList(0).icon, titleIcon, 0)
            }

            LogUtils2.logDebug("ImageDebug", "ItemImage Url : ${message.imageUrl}")

            // Handle upload animation/state
            val uploadLayout = itemView.findViewById<View>(ResourceIds.upload_progress)
            // An entry for sendTag in uriCache marks this message as still uploading, which shows
            // the progress overlay.
            if (UserManager2.getInstance().uriCache.containsKey(message.sendTag)) {
                uploadLayout?.visibility = View.VISIBLE
            } else {
                uploadLayout?.visibility = View.GONE
            }

            // Load image
            val imageView = itemView.findViewById<ImageView>(ResourceIds.message_image)
            // While sendTag is in pendingNames, no image is loaded at all, only the uploading
            // drawable. Otherwise the prefix check sends both "http" and "https" URLs to
            // loadImage, and anything else, such as a local content or file URI for a freshly sent
            // image, is parsed as a Uri.
            if (UserManager2.getInstance().pendingNames.contains(message.sendTag)) {
                imageView?.setImageResource(DrawableIds.image_uploading)
            } else {
                if (message.imageUrl.startsWith("http")) {
                    ImageLoader.loadImage(
                        itemView.context,
                        message.imageUrl,
                        DrawableIds.image_placeholder,
                        imageView
                    )
                } else {
                    ImageLoader.loadUri(
                        itemView.context,
                        Uri.parse(message.imageUrl),
                        DrawableIds.image_placeholder,
                        imageView
                    )
                }
            }

            // Click listeners
            val inProgress = UserManager2.getInstance().uriCache.containsKey(message.sendTag) ||
                    UserManager2.getInstance().pendingNames.contains(message.sendTag)
            // A message that appears in either upload collection gets its listeners cleared. This
            // way a recycled row cannot keep the previous message's preview or action-sheet
            // handlers.
            if (!inProgress) {
                imageView?.setOnClickListener { openImagePreview(message, it) }
                imageView.setOnLongClickListener { onImageLongClicked(adapter, message, it) }
            } else {
                imageView?.setOnClickListener(null)
                imageView?.setOnLongClickListener(null)
            }
            imageView?.tag = message.sendTag

            // The family block appears only when level > 0 and the tag text is non-empty. The name
            // is then capped at 103dp instead of 150dp to leave room for the family tag.
            if (message.family != null) {
                val layoutFamily = itemView.findViewById<View>(ResourceIds.family_layout)
                if (message.family.level > 0 && !TextUtils.isEmpty(message.family.tag)) {
                    val ivFamilyLevelSmall = itemView.findViewById<ImageView>(ResourceIds.family_level_icon)
                    ivFamilyLevelSmall?.setImageResource(FamilyUtils.getLevelIcon(message.family.level))

                    val tvFamilyLevel = itemView.findViewById<TextView>(ResourceIds.family_tag)
                    tvFamilyLevel?.setBackgroundResource(
                        FamilyUtils.getLevelBackgroundSmall(message.family.level)
                    )

                    val familyLevelText = itemView.findViewById<TextView>(ResourceIds.family_tag)
                    familyLevelText?.text = message.family.tag
                    layoutFamily?.visibility = View.VISIBLE
                    usernameText?.maxWidth = ScreenUtils.dpToPx(itemView.context, 103f)
                } else {
                    usernameText?.maxWidth = ScreenUtils.dpToPx(itemView.context, 150f)
                    layoutFamily?.visibility = View.GONE
                }
            } else {
                usernameText?.maxWidth = ScreenUtils.dpToPx(itemView.context, 150f)
                val layoutFamily = itemView.findViewById<View>(ResourceIds.family_layout)
                layoutFamily?.visibility = View.GONE
            }

            // With no current room this block is skipped, so the owner label keeps whatever
            // visibility it had from an earlier bind. Otherwise it shows only when the sender's
            // uid equals the room id.
            if (UserManager2.getInstance().currentRoom != null) {
                val roomOwnerLabel = itemView.findViewById<View>(ResourceIds.owner_label)
                roomOwnerLabel?.visibility =
                    if (message.uid == UserManager2.getInstance().currentRoom.id) View.VISIBLE else View.GONE
            }


            val levelTagView = itemView.findViewById<ImageView>(ResourceIds.svip_icon)
            // For SVIP senders, colorNameType 2 switches the name view to its drawable mode. Type
            // 1 gives gold text, and any other value or missing superLimits gives normal text. The
            // level tag icon URL comes from superLimits.
            if (message.svipLevel > 0) {
                if (message.getSuperLimits() != null && message.superLimits.getColorNameType() == 2) {
                    usernameText?.setNeedDrawable(true)
                } else {
                    usernameText?.setNeedDrawable(false)
                    if (message.superLimits != null && message.superLimits.getColorNameType() == 1) {
                        usernameText?.setDrawGoldText()
                    } else {
                        usernameText?.setNormalText()
                    }
                }
                if (levelTagView != null) {
                    levelTagView.visibility = View.VISIBLE
                }
                ImageLoader.loadIcon(
                    itemView.context,
                    LogUtils2.getLevelTagUrl(message.superLimits),
                    levelTagView
                )
            } else {
                // Non-SVIP rows reset the name style and clear and hide the level tag. This undoes
                // SVIP styling left over from a reused row.
                usernameText?.setNormalText()
                if (levelTagView != null) {
                    levelTagView.tag = null
                }
                if (levelTagView != null) {
                    levelTagView.visibility = View.GONE
                }
            }

            val newTrackerView = itemView.findViewById<TextView>(ResourceIds.new_tracker)
            // The tracker badge appears only when newTracker is positive and that id is in the
            // live room's online users. A display event is reported on every such bind, including
            // rebinding during scrolling.
            if (message.newTracker > 0 && LiveRoomState.getInstance().onlineUsers.contains(message.newTracker)) {
                if (newTrackerView != null) {
                    newTrackerView.setBackgroundResource(DrawableIds.new_tracker_bg)
                }
                if (newTrackerView != null) {
                    newTrackerView.setTextColor(-0x63a200)
                }
                // The report has its own try block, so a reporting failure is printed and the
                // badge is still made visible below.
                try {
                    val params = HashMap<String, String?>()
                    params.put("anchorId", GeneralPreference.getFunId(itemView.context))
                    params.put("userId", message.uid)
                    params.put("scene", "Chat")

                    UsageApiImpl.get().report(
                        itemView.context,
                        "event_tracker_new_display",
                        Gson().toJson(params)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (newTrackerView != null) {
                    newTrackerView.visibility = View.VISIBLE
                }
            } else {
                if (newTrackerView != null) {
                    newTrackerView.visibility = View.GONE
                }
            }
            // The diamond seller icon shows only while diamondSeller is positive and UserManager2
            // is not yet initialized.
            if (message.diamondSeller > 0 && !UserManager2.getInstance().initialized) {
                diamondIcon.visibility = View.VISIBLE
            } else {
                diamondIcon.visibility = View.GONE
            }

            if (message.badgeIconCount > 0) {
                // The badge adapter gets new data only when there are badges. In the empty case
                // the list is just hidden, and the old data stays in the adapter.
                badgeAdapter.setData(message.badgeIconList)
                badgeRecycler.visibility = View.VISIBLE
            } else {
                badgeRecycler.visibility = View.GONE
            }

            val layLevel = itemView.findViewById<TextView>(ResourceIds.user_level)
            val layTag = itemView.findViewById<ImageView>(ResourceIds.avatar)
            val layMedal = itemView.findViewById<ImageView>(ResourceIds.vip_medal)
            val layCharmLevel = itemView.findViewById<LevelItemView>(ResourceIds.charm_level)

            // The level label is the level number with a prefix, so a level of 12 shows "Lv.12".
            // Its background nameplate is chosen from the same level.
            layLevel?.text = "Lv." + message.level
            layLevel?.background = LogUtils2.getNameplateDrawable(itemView.context, message.level)
            layLevel?.visibility = View.VISIBLE

            layCharmLevel.setLevel(message.charmLevel)

            ImageLoader.loadImage(itemView.context, message.avatar, DrawableIds.default_avatar, layTag)
            // Long-pressing the avatar starts a mention instead of opening the profile.
            layTag?.setOnLongClickListener { v -> onMentionLongClicked(message, v) }

            // One listener instance serves both the avatar and the whole row, so tapping anywhere
            // on the row opens the sender's info.
            val avatarClick = View.OnClickListener { v -> onAvatarClicked(message, v) }

            layTag?.setOnClickListener(avatarClick)

            itemView.setOnClickListener(avatarClick)

            // An empty vipMedalUrl hides the medal. Otherwise the medal is shown and its icon is
            // loaded from that URL.
            if (!TextUtils.isEmpty(message.limits.vipMedalUrl)) {
                if (layMedal != null) {
                    layMedal.visibility = View.VISIBLE
                }
                ImageLoader.loadIcon(itemView.context, message.limits.vipMedalUrl, layMedal)
            } else {
                if (layMedal != null) {
                    layMedal.visibility = View.GONE
                }
            }
            val container = itemView.findViewById<View>(ResourceIds.bubble_container)
            // Pick the bubble image that matches the screen density
            val bubbleUrl: String =
                if ((itemView.getContext().getResources().getDisplayMetrics().densityDpi > 320)) {
                    message.limits.bubbleUrl
                } else {
                    message.limits.bubbleB2Url
                }
            LogUtils2.logDebug("BubbleDebug", "Limits : " + message.limits)
            if (!TextUtils.isEmpty(bubbleUrl)) {
                LogUtils2.logDebug("BubbleDebug", "Bubble : $bubbleUrl")
                // The default bubble is applied first so something shows while downloading. The
                // URL is stored as the container's tag before the download starts, and
                // BubbleLoader compares against it before applying the file.
                container?.setPadding(this.paddingSmall, paddingLarge, paddingMedium, paddingLarge)
                container?.setBackgroundResource(DrawableIds.chat_bubble_bg)
                container?.setTag(bubbleUrl)
                ImageLoader.downloadFile(itemView.getContext(), bubbleUrl, BubbleTarget(container, bubbleUrl))
            } else {
                // Setting the "NormalItem" tag makes any bubble download still pending for this
                // container fail the tag check, so it is discarded.
                container?.setTag("NormalItem")
                container?.setPadding(
                    this.paddingSmall,
                    this.paddingSmall,
                    this.paddingMedium,
                    this.paddingSmall
                )
                container?.setBackgroundResource(DrawableIds.chat_bubble_bg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onNameClicked(message: RmImageMessage?, v: View?) {
        // The nullable message is force-unwrapped. The listener always passes the parsed message,
        // so it is non-null on this path.
        GameMessageUtils.sendGetUserInfo(message!!.getUid(), "chat_item")
    }

    private fun onAvatarClicked(message: RmImageMessage, v: View?) {
        GameMessageUtils.sendGetUserInfo(message.getUid(), "chat_item")
    }

    /**
     * Logs a long-press analytics event with type "1" and the local user's id. It then posts a
     * RoomEvent carrying an NtUser built from the sender's name and uid, and reports a mention.
     * Returning true consumes the long press so no click follows.
     */
    private fun onMentionLongClicked(message: RmImageMessage, v: View): Boolean {
        val params = HashMap<String, String?>()
        params.put("type", "1")
        params.put("uid", GeneralPreference.getFunId(v.getContext()))

        Analytics.logEvent(
            v.getContext(),
            "event_live_message_longPress",
            Gson().toJson(params)
        )

        val user = NtUser.newBuilder().setName(message.getUserName())
            .setUid(message.getUid()).build()
        EventBus.getEventBus().sendEvent(RoomEvent.ofUser(user))

        UsageApiImpl.get().report(v.getContext(), "event_mention", "Long_Click")
        return true
    }

    private fun openImagePreview(message: RmImageMessage?, view: View) {
        val i = Intent(view.context, ActivitySendImgPreview::class.java)
        // FLAG_ACTIVITY_NEW_TASK lets the preview start from the view's context even when that
        // context is not an Activity. Only the single image URL is passed under "IMAGES".
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        i.putExtra("IMAGES", message!!.getImageUrl())
        view.context.startActivity(i)
    }

    /**
     * The action sheet is shown only when the adapter is a ChatCardAdapter, using its selectedTag
     * and an empty string for the fourth argument. The view's context must be an Activity for the
     * cast. The method returns true either way, so the long press is always consumed.
     */
    private fun onImageLongClicked(
        adapter: BaseCardAdapter?, message: RmImageMessage,
        view: View
    ): Boolean {
        if (adapter is ChatCardAdapter) {
            DialogHelper.showMessageActionSheet(
                view.context as Activity,
                message.userName, message.uid, "", adapter.selectedTag, message.msgId
            )
        }
        return true
    }

    /**
     * A Glide target that receives the downloaded bubble file. It hands the file to BubbleLoader
     * on a GlobalScope coroutine, which runs on Dispatchers.Default and is not cancelled when the
     * row is recycled; the tag checks in load handle that case.
     */
    class BubbleTarget(private val view: View?, private val url: String?) :
        SimpleTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            GlobalScope.launch { BubbleLoader.load(view, url, resource) }
        }
    }

    private object BubbleLoader {
        /**
         * Applies the bubble only if the container's tag still equals the URL that started the
         * download. Decoding runs on IO, and the tag is checked again on Main because the row can
         * be rebound while decoding. A null decode result falls back to the default bubble.
         */
        suspend fun load(view: View?, url: String?, file: File?) {
            // The view may have been rebound to another message while the file was downloading
            if (view == null || view.getTag() == null || view.getTag() != url) {
                return
            }

            try {
                val result = withContext(Dispatchers.IO) { loadDrawable(file!!) }


                withContext(Dispatchers.Main) {
                    if (view.getTag() != url) return@withContext
                    if (result != null) {
                        view.background = result
                    } else {
                        view.setBackgroundResource(DrawableIds.chat_bubble_bg)
                    }
                }
            } catch (e: FileNotFoundException) {
                withContext(Dispatchers.Main) { view?.setBackgroundResource(DrawableIds.chat_bubble_bg) }
                e.printStackTrace()
            }
        }

        /**
         * The FileInputStream constructor sits outside the try, so a missing file throws
         * FileNotFoundException up to load, which resets the default bubble. Decode or conversion
         * errors return null instead, and the stream is closed in finally in both cases.
         */
        private fun loadDrawable(file: File): Drawable? {
            val inputStream = FileInputStream(file)
            try {
                val bitmap = BitmapFactory.decodeStream(inputStream)
                // The decoded bitmap becomes a Drawable through the application context, not the
                // row's context, so the result does not hold on to the view's Activity.
                return ImageLoader.toDrawable(bitmap, ElroRioApplication.getApplication())
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } finally {
                try {
                    inputStream.close()
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
