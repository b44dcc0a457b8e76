/*
 * Shows a list of image URLs as avatar images in a RecyclerView. setData replaces the whole list
 * and redraws every row, then each bound row loads its URL into the row's image view at a fixed
 * square size.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIds
import app.res.ResourceIds2

import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils

class AvatarListAdapter : RecyclerView.Adapter<AvatarListAdapter.AvatarHolder>() {

    /**
     * Owned by the adapter and filled only through setData, which copies the given elements into
     * this list, so later changes to the caller's list are not seen here.
     */
    private val items = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val layout = LayoutInflater.from(parent.context).inflate(ResourceIds2.itemAvatar, null)
        return AvatarHolder(layout!!)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: AvatarHolder, position: Int) {
        val avatarUrl = items[position]
        // Width and height are both the value ScreenUtils.dpToPx gives for 30, so every avatar is
        // requested square.
        ImageLoader.loadImageSized(
            holder.itemView.context,
            avatarUrl,
            holder.avatarView,
            ScreenUtils.dpToPx(holder.itemView.context, 30f),
            ScreenUtils.dpToPx(holder.itemView.context, 30f)
        )
        holder.avatarView.setOnClickListener { }
    }

    fun setData(data: List<String>) {
        // Clearing before adding replaces the list rather than extending it; an empty list leaves
        // the view with no rows.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    class AvatarHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ResourceIds.icon)
    }
}
