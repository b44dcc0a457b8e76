/*
 * Shows friend cards in a RecyclerView, each with avatar, name, days, a rank icon for the top
 * three positions, a progress bar with labels, and a frame that is either a static image or an
 * animated SVGA file. setData replaces the whole list and rebinds every row, and onBindViewHolder
 * casts each holder and passes it to bindItem, which casts each entry. A card whose uid is null is
 * drawn as an empty placeholder slot. Tapping a filled card opens that user's page.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds
import com.prilelor.elrorio.model.bean.ItemUserFriendCard
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity
import actionrouter.AppNavigator

class FriendCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the cards as untyped entries, but bindItem casts each one to ItemUserFriendCard, so
     * setData must only receive that type.
     */
    private val items = ArrayList<Any?>()

    /**
     * Looks up every child view once per inflated card, so a rebind only sets values.
     */
    class FriendCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = itemView.findViewById<ImageView>(ResourceIds.friendAvatar)
        val currentValueView = itemView.findViewById<TextView>(ResourceIds.progressCurrentValue)
        val daysView = itemView.findViewById<TextView>(ResourceIds.friendDays)
        val dividerView = itemView.findViewById<View>(ResourceIds.friendDivider)
        val frameView = itemView.findViewById<ImageView>(ResourceIds.friendFrame)
        val levelIconView = itemView.findViewById<ImageView>(ResourceIds.friendRankIcon)
        val maxLabelView = itemView.findViewById<TextView>(ResourceIds.progressMaxLabel)
        val maxValueView = itemView.findViewById<TextView>(ResourceIds.progressMaxValue)
        val minLabelView = itemView.findViewById<TextView>(ResourceIds.progressMinLabel)
        val nameView = itemView.findViewById<TextView>(ResourceIds.nameText)
        val placeholderView = itemView.findViewById<ImageView>(ResourceIds.friendEmpty)
        val progressBar = itemView.findViewById<ProgressBar>(ResourceIds.friendProgress)
        val svgaFrameView = itemView.findViewById<SVGAImageView>(ResourceIds.friendSvgaFrame)
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FriendCardViewHolder {
        // Inflates the card layout with no parent, so the view is not attached here; RecyclerView
        // attaches it later.
        return FriendCardViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.friendCardItem, null))
    }

    @Override
    override fun getItemCount(): Int {
        return this.items.size
    }

    fun bindItem(holder: FriendCardViewHolder, i: Int) {
        val itemThe = this.items[i] as ItemUserFriendCard

        // A card without a uid is an empty slot where only the placeholder shows. The early return
        // leaves labels and the static frame image as an earlier bind of this holder set them.
        if (itemThe.uid == null) {
            holder.placeholderView.visibility = View.VISIBLE
            holder.avatarView.visibility = View.INVISIBLE
            holder.frameView.visibility = View.INVISIBLE
            holder.nameView.visibility = View.INVISIBLE
            holder.daysView.visibility = View.INVISIBLE
            holder.dividerView.visibility = View.INVISIBLE
            holder.levelIconView.visibility = View.INVISIBLE
            // Clearing the tag makes an SVGA load still running for this holder drop its result in
            // loadFinished.
            holder.svgaFrameView.tag = null
            holder.svgaFrameView.visibility = View.GONE
            holder.progressBar.progress = 0
            holder.itemView.setOnClickListener(null)
            return
        }
        // A filled card undoes every visibility the empty branch set, because a recycled holder
        // may have shown a placeholder before.
        holder.placeholderView.visibility = View.GONE
        holder.avatarView.visibility = View.VISIBLE
        holder.frameView.visibility = View.VISIBLE
        holder.nameView.visibility = View.VISIBLE
        holder.daysView.visibility = View.VISIBLE
        holder.dividerView.visibility = View.VISIBLE
        holder.levelIconView.visibility = View.VISIBLE

        // The rank icon comes from the adapter position, not from the card's data: positions 0, 1
        // and 2 get the first, second and third drawables, and every later position has its icon
        // cleared so a recycled holder shows none.
        when (i) {
            0 -> holder.levelIconView.setImageResource(DrawableIds.friendRankFirst)
            1 -> holder.levelIconView.setImageResource(DrawableIds.friendRankSecond)
            2 -> holder.levelIconView.setImageResource(DrawableIds.friendRankThird)
            else -> holder.levelIconView.setImageDrawable(null)
        }


        ImageLoader.loadImage(holder.itemView.context, itemThe.intimateAvatar, holder.avatarView)
        holder.nameView.text = itemThe.intimateName
        holder.daysView.text = itemThe.days

        holder.minLabelView.text = itemThe.apiProgressItem?.minLabel
        holder.maxLabelView.text = itemThe.apiProgressItem?.maxLabel
        // Progress as a percentage of the max value
        val maxProgress = itemThe.apiProgressItem?.maxValue?.toLong()
        // A null or zero max gives null, so the bar falls back to 0 instead of dividing by zero;
        // with current 30 and max 120 the value is 3000 / 120 = 25.
        val intValue = maxProgress?.takeIf { it != 0L }?.let {
            (itemThe.apiProgressItem?.currentValue?.times(100))?.div(
                it
            )?.toInt()
        }
        holder.progressBar.progress = intValue ?: 0
        // String templates print "null" when the progress item or its values are missing.
        holder.currentValueView.text = "${itemThe.apiProgressItem?.currentValue}"
        holder.maxValueView.text = "/${itemThe.apiProgressItem?.maxValue}"
        if (LogUtils2.isSvgaFile(itemThe.intimateFrame)) {
            // Both frame views stay hidden until the animation loads, and loadFailed does nothing,
            // so a failed load shows no frame at all.
            holder.frameView.visibility = View.GONE
            holder.svgaFrameView.visibility = View.GONE
            // The card itself is the tag, and loadFinished compares it by identity, so a result
            // that arrives after the holder was rebound to another card, or emptied, is ignored.
            holder.svgaFrameView.tag = itemThe
            SvgaCache.loadWithCache(
                holder.itemView.context,
                itemThe.intimateFrame,
                object : SvgaCache.LoadListener {
                    override fun loadFinished(svgaVideoEntity: SVGAVideoEntity, svgaDrawable: SVGADrawable) {
                        if (holder.svgaFrameView.tag !== itemThe) return
                        holder.svgaFrameView.visibility = View.VISIBLE
                        holder.svgaFrameView.setImageDrawable(svgaDrawable)
                        holder.svgaFrameView.startAnimation()
                    }

                    override fun loadFailed() {}
                })
        } else {
            holder.frameView.visibility = View.VISIBLE
            // Hiding and untagging the SVGA view stops a load left pending from an earlier bind
            // from appearing over the static frame.
            holder.svgaFrameView.visibility = View.GONE
            holder.svgaFrameView.tag = null
            ImageLoader.loadImage(holder.itemView.context, itemThe.intimateFrame, holder.frameView)
        }
        // The listener captures this card, so each bind replaces the listener set for the previous
        // card.
        holder.itemView.setOnClickListener { toUserPage(holder, itemThe, it) }
    }

    private fun toUserPage(holder: FriendCardViewHolder, friendCard: ItemUserFriendCard, view: View) {
        // Opens the profile for the card's uid, passing a fixed source string and the card's
        // avatar.
        AppNavigator.openUserPage(holder.itemView.context, friendCard.uid, "user_friend_card",
            friendCard.intimateAvatar
        )
    }

    fun setData(data: List<Any>) {
        this.items.clear()
        this.items.addAll(data)
        // Every row is rebound after the list is replaced, because no finer change is reported.
        notifyDataSetChanged()
    }

    @Override
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindItem(viewHolder as FriendCardViewHolder, i)
    }
}
