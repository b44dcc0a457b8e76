/*
 * Renders a personal room list made of title rows, placeholder rows and room cards, and picks the
 * holder type from each RoomInfo's itemType. appendPage grows the list page by page, and
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read the same items list by
 * position. A room card shows a cover, a title, an online count, up to three badges and a
 * room-type icon. Tapping a card calls onRoomClicked, which opens the room and reports a click
 * event carrying the adapter's funId as ownerId.
 */
package app.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.DrawableIds
import res.LayoutIds
import app.res.ResourceIds

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.prilelor.elrorio.model.personalroom.RoomInfo
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.TimeFormatter

/**
 * funId is sent as ownerId in every room click report.
 */
class RoomListAdapter2(private val funId: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<RoomInfo?> = ArrayList()
    /**
     * Created lazily from the first parent's context in onCreateViewHolder and reused for all
     * three row types.
     */
    private var inflater: LayoutInflater? = null

    // Drops the current last item before appending the next page
    fun appendPage(page: List<RoomInfo?>) {
        // Example: with items [title, room, placeholder], appending [roomA, roomB] gives [title,
        // room, roomA, roomB]; on an empty list nothing is removed.
        if (items.size > 0) {
            items.removeAt(items.size - 1)
        }
        items.addAll(page)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the end return -1, which onCreateViewHolder treats as a room because it
        // matches neither the title nor the placeholder type.
        if (items.size > position) {
            val info = items[position]
            // The entry and its itemType must be non-null here; the !! throws otherwise.
            return info?.itemType!!
        }
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions bind nothing.
        if (items.size <= position) {
            return
        }
        val context: Context = holder.itemView.getContext()
        if (holder is RoomViewHolder) {
            run {
                val info = items[position]
                info?.let {
                    val roomCardInfo: RoomInfo = it
                    // Recycled holders keep earlier visibility, so each bind resets the animation,
                    // hidden, live-tag, overlay, subtitle and cover-badge views; none of them is
                    // made visible again in this method.
                    holder.getAnimationView().visibility = View.GONE
                    holder.getHiddenView().visibility = View.GONE


                    // onlineUserCount must be non-null; formatCompactCount turns it into the
                    // displayed text.
                    val realOnlineCount = roomCardInfo.onlineUserCount
                    holder.getOnlineCountView()
                        .setText(
                                TimeFormatter.formatCompactCount(
                                        realOnlineCount!!
                                )
                        )
                    holder.getTitle().setText(roomCardInfo.name)
                    holder.getLiveTag().setVisibility(View.GONE)

                    // INVISIBLE rather than GONE keeps the overlay's space in the layout while
                    // hiding it.
                    holder.getOverlayView().setVisibility(View.INVISIBLE)
                    holder.getSubtitleView().setVisibility(View.GONE)
                    val roomType = roomCardInfo.roomType
                    // Only a room type of exactly 1 shows the type icon; null or any other value
                    // hides it.
                    if (roomType != null && roomType == 1) {
                        holder.getRoomTypeIcon().setVisibility(View.VISIBLE)
                    } else {
                        holder.getRoomTypeIcon().setVisibility(View.GONE)
                    }
                    val coverUrl = roomCardInfo.posterUrl
                    ImageLoader.loadCornerImageWithFlags(
                            context,
                            coverUrl,
                            holder.getIcon(),
                            8,
                            false,
                            true,
                            false,
                            true
                    )
                    holder.getCoverBadge().setVisibility(View.GONE)
                    val badgeUrlList = roomCardInfo.badgeUrlList
                    // A null list counts as zero badges. Each branch sets all three badge views,
                    // so a recycled holder never keeps a badge from a previous room: with 2 URLs,
                    // icons 1 and 2 load indices 0 and 1 and icon 3 is hidden.
                    val badgeSize = if (badgeUrlList == null) 0 else badgeUrlList.size
                    if (badgeSize == 1) {
                        holder.getBadgeIcon2().setVisibility(View.GONE)
                        holder.getBadgeIcon3().setVisibility(View.GONE)
                        holder.getBadgeIcon1().setVisibility(View.VISIBLE)
                        ImageLoader.loadImage(
                                context,
                                badgeUrlList!![0],
                                holder.getBadgeIcon1()
                        )
                    } else if (badgeSize == 2) {
                        holder.getBadgeIcon3().setVisibility(View.GONE)
                        holder.getBadgeIcon1().setVisibility(View.VISIBLE)
                        ImageLoader.loadImage(
                                context,
                                badgeUrlList!![0],
                                holder.getBadgeIcon1()
                        )
                        holder.getBadgeIcon2().setVisibility(View.VISIBLE)
                        ImageLoader.loadImage(
                                context,
                                badgeUrlList!![1],
                                holder.getBadgeIcon2()
                        )
                    } else if (badgeSize >= 3) {
                        // Four or more URLs still show only indices 0 to 2; the rest are ignored.
                        holder.getBadgeIcon1().setVisibility(View.VISIBLE)
                        ImageLoader.loadImage(
                                context,
                                badgeUrlList!![0],
                                holder.getBadgeIcon1()
                        )
                        holder.getBadgeIcon2().setVisibility(View.VISIBLE)
                        ImageLoader.loadImage(
                                context,
                                badgeUrlList!![1],
                                holder.getBadgeIcon2()
                        )
                        holder.getBadgeIcon3().setVisibility(View.VISIBLE)
                        ImageLoader.loadImage(
                                context,
                                badgeUrlList!![2],
                                holder.getBadgeIcon3()
                        )
                    } else {
                        holder.getBadgeIcon1().setVisibility(View.GONE)
                        holder.getBadgeIcon2().setVisibility(View.GONE)
                        holder.getBadgeIcon3().setVisibility(View.GONE)
                    }

                    // 点击事件
                    holder.itemView
                        .setOnClickListener(
                            View.OnClickListener { v ->
                                onRoomClicked(roomCardInfo,this,v)
                            })



                    // The room view was inflated without a parent, and on every bind its layout
                    // params are replaced here with full-width, wrap-height LinearLayout params.
                    val params: ViewGroup.MarginLayoutParams =
                            LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                    // 上下左右 8
                    if (position == 1) {
                        // Position 1 is the only row given a top margin; every other row has top 0
                        // and relies on the 8dp bottom margin of the row above, so consecutive
                        // rooms sit 8dp apart.
                        params.setMargins(
                                ScreenUtils.dpToPx(context, 8f),
                                ScreenUtils.dpToPx(context, 8f),
                                ScreenUtils.dpToPx(context, 8f),
                                ScreenUtils.dpToPx(context, 8f)
                        )
                    } else {
                        // 左右8 下8
                        params.setMargins(
                                ScreenUtils.dpToPx(context, 8f),
                                0,
                                ScreenUtils.dpToPx(context, 8f),
                                ScreenUtils.dpToPx(context, 8f)
                        )
                    }
                    holder.getBackgroundView().setBackgroundResource(DrawableIds.bg_personal_room_item)


                    // requestLayout makes the new margins take effect on a view that may already
                    // be laid out.
                    holder.itemView.setLayoutParams(params)
                    holder.itemView.requestLayout()
                }
            }
        } else if (holder is TitleViewHolder) {
            // Title rows show the entry's name and require a non-null entry at this position.
            val title = items[position]!!
            holder.getTitle().setText(title.name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext())
        }
        // The title and placeholder layouts are inflated with no parent, as is the room layout
        // below; any viewType other than 0 or 2, including 1 and -1, produces a RoomViewHolder.
        if (viewType == TITLE_VIEW_TYPE) {
            return TitleViewHolder(inflater!!.inflate(LayoutIds.item_room_list_title, null))
        } else if (viewType == PLACEHOLDER_VIEW_TYPE) {
            return PlaceholderViewHolder(inflater!!.inflate(LayoutIds.item_room_list_placeholder, null))
        }
        return RoomViewHolder(inflater!!.inflate(LayoutIds.item_room_list_room, null))
    }




    /**
     * Holds the title TextView, looked up once at creation and filled from the entry's name.
     */
    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView

        init {
            titleView = itemView.findViewById<View>(ResourceIds.room_list_title) as TextView
        }

        fun getTitle(): TextView {
            return titleView
        }
    }




    /**
     * Looks up every view of a room card once when the holder is created. Property initializers
     * and the init block run in declaration order, so coverBadge is assigned last, after all other
     * lookups.
     */
    inner class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView = itemView.findViewById<View>(ResourceIds.room_icon) as ImageView
        private val onlineCountView: TextView =
                itemView.findViewById<View>(ResourceIds.online_count) as TextView
        private val titleView: TextView = itemView.findViewById<View>(ResourceIds.room_title) as TextView

        fun getOnlineCountView(): TextView {
            return onlineCountView
        }


        fun getRoomTypeIcon(): ImageView {
            return roomTypeIcon
        }

        fun getHiddenView(): View {
            return hiddenView
        }

        fun getOverlayView(): View {
            return overlayView
        }

        fun getAnimationView(): LottieAnimationView {
            return animationView
        }

        fun getSubtitleView(): TextView {
            return subtitleView
        }

        fun getLiveTag(): ImageView {
            return liveTag
        }

        fun getCoverBadge(): ImageView {
            return coverBadge
        }

        private val backgroundView: View = itemView.findViewById<View>(ResourceIds.room_background)
        private val coverBadge: ImageView

        fun getBackgroundView(): View {
            return backgroundView
        }

        private val subtitleView: TextView = itemView.findViewById<View>(ResourceIds.subtitle) as TextView

        private val roomTypeIcon: ImageView = itemView.findViewById<View>(ResourceIds.room_type_icon) as ImageView

        private val animationView: LottieAnimationView =
                itemView.findViewById<View>(ResourceIds.animation_view) as LottieAnimationView

        private val hiddenView = itemView.findViewById<View>(ResourceIds.hidden_view)

        private val liveTag: ImageView = itemView.findViewById<View>(ResourceIds.live_tag) as ImageView

        private val overlayView = itemView.findViewById<View>(ResourceIds.overlay_view)
        private val badgeIcon1: ImageView = itemView.findViewById<View>(ResourceIds.badge_icon_1) as ImageView
        private val badgeIcon2: ImageView = itemView.findViewById<View>(ResourceIds.badge_icon_2) as ImageView
        private val badgeIcon3: ImageView = itemView.findViewById<View>(ResourceIds.badge_icon_3) as ImageView

        fun getBadgeIcon1(): ImageView {
            return badgeIcon1
        }

        fun getBadgeIcon2(): ImageView {
            return badgeIcon2
        }

        fun getBadgeIcon3(): ImageView {
            return badgeIcon3
        }

        fun getIcon(): ImageView {
            return icon
        }

        fun getTitle(): TextView {
            return titleView
        }

        init {
            coverBadge = itemView.findViewById(ResourceIds.cover_badge)
        }
    }

    /**
     * Placeholder rows have no views to bind; onBindViewHolder leaves them untouched.
     */
    inner class PlaceholderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Compared against RoomInfo.itemType: 0 is a title, 2 is a placeholder, and anything
         * else is a room.
         */
        private var TITLE_VIEW_TYPE: Int = 0
        private var ITEM_VIEW_TYPE: Int = 1
        private var PLACEHOLDER_VIEW_TYPE: Int = 2

        /**
         * Lives in the companion, so it takes the adapter explicitly to read funId.
         */
        private fun onRoomClicked(roomCardInfo: RoomInfo, roomListAdapter2: RoomListAdapter2,view: View) {
            // When isClickThrottled returns true the click is dropped entirely: the room is not
            // opened and no event is reported.
            if (LogUtils2.isClickThrottled()) {
                return
            }
            GameMessageUtils.openRoomSimple(view.getContext(), roomCardInfo.id, "personal_room_list")
            // Reporting runs after the room is opened, and any exception while building or sending
            // the report is printed and swallowed, so it never reaches the click listener.
            try {
                val params = HashMap<String, String>()
                params["ownerId"] = roomListAdapter2.funId
                // A null or empty id is reported as an empty string, so the JSON always carries
                // both ownerId and roomId keys.
                val roomId = if ((!TextUtils.isEmpty(roomCardInfo.id))) roomCardInfo.id!! else ""
                params["roomId"] = roomId
                val data = Gson().toJson(params)
                UsageApiImpl.get().report(view.context, "event_personal_room_click", data)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }

    }
}
