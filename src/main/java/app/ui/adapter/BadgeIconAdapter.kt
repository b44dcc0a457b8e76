/*
 * Shows a list of badge icon URLs, one ImageView per row, with each image requested from
 * ImageLoader at a fixed pixel size that depends on the screen class. setData replaces the whole
 * list and redraws every row. onBindViewHolder hands each position to bindIcon, which reads the
 * URL stored at that index.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.ImageLoader

class BadgeIconAdapter : RecyclerView.Adapter<BadgeIconAdapter.BadgeIconViewHolder>() {
    private val items: MutableList<String> = ArrayList<String>()

    fun bindIcon(badgeIconViewHolder: BadgeIconViewHolder, i: Int) {
        val obj = items[i]
        // Small screens request a 36 by 36 load and all others 60 by 60, so the same URL is
        // fetched at a different size depending on the device.
        if (AppEnvUtils.isSmallScreen()) {
            ImageLoader.loadImageSized(
                badgeIconViewHolder.itemView.getContext(),
                obj,
                badgeIconViewHolder.icon,
                36,
                36
            )
        } else {
            ImageLoader.loadImageSized(
                badgeIconViewHolder.itemView.getContext(),
                obj,
                badgeIconViewHolder.icon,
                60,
                60
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BadgeIconViewHolder {
        return BadgeIconViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemBadgeIcon, null)!!
        )
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(badgeIconViewHolder: BadgeIconViewHolder, i: Int) {
        bindIcon(badgeIconViewHolder, i)
    }

    /**
     * The entries are added to the adapter's own list, so later changes to the caller's list are
     * not seen until setData runs again.
     */
    fun setData(list: MutableList<String>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    class BadgeIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(ResourceIds.badgeIcon)
    }


}
