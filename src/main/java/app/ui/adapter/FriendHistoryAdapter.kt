/*
 * Shows friend-history rows, each with a username, a days text, a description and an avatar loaded
 * through ImageLoader. setData either replaces or extends the list and then redraws every row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.model.bean.ItemFriendHistory
import com.prilelor.elrorio.utils.ImageLoader

class FriendHistoryAdapter : RecyclerView.Adapter<FriendHistoryAdapter.FriendHistoryViewHolder>() {
    private val items = mutableListOf<ItemFriendHistory>()

    class FriendHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ResourceIds.avatar)
        val usernameView: TextView = itemView.findViewById(ResourceIds.title)
        val descView: TextView = itemView.findViewById(ResourceIds.desc)
        val daysView: TextView = itemView.findViewById(ResourceIds.days)
    }

    /**
     * With clear set the list is replaced; without it the data is appended. For example, 10 rows
     * plus setData(5 rows, false) gives 15 rows.
     */
    fun setData(data: MutableList<ItemFriendHistory>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FriendHistoryViewHolder, position: Int) {
        val item = items[position]
        holder.usernameView.text = item.username
        holder.daysView.text = item.days
        holder.descView.text = item.desc
        // Uses the row's own context, so no context is stored in the adapter.
        ImageLoader.loadImage(holder.itemView.context, item.avatar, holder.avatarView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendHistoryViewHolder {
        // Each row gets a fresh inflater from the parent's context.
        return FriendHistoryViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemFriendHistory, null))
    }
}
