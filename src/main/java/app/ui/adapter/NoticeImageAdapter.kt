/*
 * Shows notice images with descriptions in a RecyclerView and spaces each card by its place in the
 * list. setData replaces the whole list and triggers a full rebind. Each bind then loads the
 * image, sets the text and rewrites the card's margins.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ResourceIds
import com.prilelor.elrorio.model.bean.ItemNoticeImage
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils

class NoticeImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Any but filled only through setData, so every entry is an ItemNoticeImage, which
     * bindItem relies on when it casts.
     */
    private val items = ArrayList<Any>()

    class NoticeImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: RelativeLayout = itemView.findViewById(ResourceIds.noticeImageContainer)
        val icon: ImageView = itemView.findViewById(ResourceIds.noticeImageIcon)
        val description: TextView = itemView.findViewById(ResourceIds.noticeImageDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.itemNoticeImage, parent, false)
        return NoticeImageViewHolder(view)
    }

    /**
     * Only one view type exists, so the cast holds for every holder made by onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as NoticeImageViewHolder, position)

    private fun bindItem(holder: NoticeImageViewHolder, position: Int) {
        val item = items[position] as ItemNoticeImage
        val context = holder.itemView.context
        ImageLoader.loadImage(context, item.url, holder.icon)
        holder.description.text = item.desc

        // Margins are rewritten on every bind because recycled holders keep the margins of their
        // last position. The first card gets no start margin and a 4dp end gap unless it is also
        // the only card. The last card has no end gap, and middle cards get 4dp.
        if (position == 0) {
            (holder.container.layoutParams as FrameLayout.LayoutParams)
                .marginStart = ScreenUtils.dpToPx(context, 0f)
            if (items.size == 1) {
                (holder.container.layoutParams as FrameLayout.LayoutParams)
                    .marginEnd = ScreenUtils.dpToPx(context, 0f)
            } else {
                (holder.container.layoutParams as FrameLayout.LayoutParams)
                    .marginEnd = ScreenUtils.dpToPx(context, 4f)
            }
        } else if (position == items.size - 1) {
            (holder.container.layoutParams as FrameLayout.LayoutParams)
                .marginEnd = ScreenUtils.dpToPx(context, 0f)
        } else {
            (holder.container.layoutParams as FrameLayout.LayoutParams)
                .marginEnd = ScreenUtils.dpToPx(context, 4f)
        }

        // Vertical spacing depends on list size. More than three items gives 0dp top and 4dp
        // bottom. One to three items are padded 45dp above and below, e.g. with two items both
        // cards get 45dp.
        if (items.size > 3) {
            (holder.container.layoutParams as FrameLayout.LayoutParams).topMargin =
                ScreenUtils.dpToPx(context, 0f)
            (holder.container.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                ScreenUtils.dpToPx(context, 4f)
        } else {
            (holder.container.layoutParams as FrameLayout.LayoutParams).topMargin =
                ScreenUtils.dpToPx(context, 45f)
            (holder.container.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                ScreenUtils.dpToPx(context, 45f)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setData(data: List<ItemNoticeImage>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
