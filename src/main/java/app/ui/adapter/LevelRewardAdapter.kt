/*
 * Shows reward rows with an icon, a title and an optional days label, styled by a background
 * drawable chosen when the adapter is built. The constructor copies the list once and stores the
 * background id. bindItem applies that background, then picks the icon scale type and the title
 * colour from the same id, so the whole style comes from that single value. Entries must be
 * ItemLevelReward.
 */
package app.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.ResourceIds
import app.ui.binding.ListItemBinding
import com.prilelor.elrorio.model.bean.ItemLevelReward
import com.prilelor.elrorio.utils.ImageLoader

class LevelRewardAdapter(list: List<Any>?, backgroundResId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any?>()
    /**
     * Starts at the default background, but init always overwrites it with the constructor
     * argument.
     */
    private var backgroundResId = DrawableIds.rewardBackgroundDefault

    inner class LevelRewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val backgroundView = itemView.findViewById<RelativeLayout>(ResourceIds.rewardBackground)
        val daysView = itemView.findViewById<TextView>(ResourceIds.rewardDays)
        val iconView = itemView.findViewById<ImageView>(ResourceIds.rewardIcon)
        val title = itemView.findViewById<TextView>(ResourceIds.rewardTitle)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    init {
        if (list != null && list.isNotEmpty()) {
            this.items.clear()
            this.items.addAll(list)
        }
        this.backgroundResId = backgroundResId
    }

    fun bindItem(holder: LevelRewardViewHolder, position: Int) {
        if (this.items.size > position) {
            holder.backgroundView.setBackgroundResource(this.backgroundResId)

            val context = holder.itemView.context
            val itemThe = this.items[position] as ItemLevelReward

            // Only the Alt background gets FIT_CENTER and the first title colour; any other id,
            // the default included, gets FIT_XY and the second colour. Both branches set both
            // values, so a recycled holder never keeps a stale style.
            if (this.backgroundResId == DrawableIds.rewardBackgroundAlt) {
                holder.iconView.scaleType = ImageView.ScaleType.FIT_CENTER
                holder.title.setTextColor(Color.parseColor("#ff7f1d3f"))
            } else {
                holder.iconView.scaleType = ImageView.ScaleType.FIT_XY
                holder.title.setTextColor(Color.parseColor("#99decdff"))
            }
            ImageLoader.loadImage(context, itemThe.icon, holder.iconView)

            holder.title.text = itemThe.title
            // TextUtils.isEmpty treats null and empty alike, and either one hides the label.
            if (TextUtils.isEmpty(itemThe.days)) {
                holder.daysView.visibility = View.GONE
            } else {
                holder.daysView.visibility = View.VISIBLE
                holder.daysView.text = itemThe.days
            }
            holder.itemView?.requestLayout()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelRewardViewHolder {
        // Inflates the row through its binding without a parent view.
        return LevelRewardViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context)).root)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindItem(viewHolder as LevelRewardViewHolder, i)
    }
}
