/*
 * Shows a fixed list of reward icons in a RecyclerView, each with an optional days label. The list
 * is copied once in the constructor and there is no setter, so the content is set only when the
 * adapter is built. bindItem casts each entry to ItemLevelReward.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.ui.binding.FrameTextImageBinding
import com.prilelor.elrorio.model.bean.ItemLevelReward
import com.prilelor.elrorio.utils.ImageLoader

class LevelBadgeAdapter(list: List<Any>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any?>()

    inner class LevelBadgeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val daysView = itemView.findViewById<TextView>(ResourceIds.rewardDays)
        val iconView = itemView.findViewById<ImageView>(ResourceIds.rewardIcon)
    }

    init {
        // A null or empty list leaves items empty, so the adapter shows no rows.
        if (list != null && list.isNotEmpty()) {
            this.items.clear()
            items.addAll(list)
        }
    }

    fun bindItem(holder: LevelBadgeViewHolder, position: Int) {
        // A position past the end is skipped and leaves the holder as it was.
        if (this.items.size > position) {
            ImageLoader.loadImage(holder.itemView.context, (this.items[position] as ItemLevelReward).icon, holder.iconView)
            if (TextUtils.isEmpty((this.items[position] as ItemLevelReward).days)) {
                holder.daysView.visibility = View.GONE
            } else {
                holder.daysView.visibility = View.VISIBLE
                holder.daysView.text = (this.items[position] as ItemLevelReward).days
            }
            // Asks for a new layout because the days label may have switched between gone and
            // visible.
            holder.itemView?.requestLayout()
        }
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelBadgeViewHolder {
        return LevelBadgeViewHolder(FrameTextImageBinding.inflateWithoutParent(LayoutInflater.from(parent.context)).rootView)
    }

    @Override
    override fun getItemCount(): Int {
        return this.items.size
    }

    @Override
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindItem(viewHolder as LevelBadgeViewHolder, i)
    }
}
