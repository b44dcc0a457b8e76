/*
 * Lists friend-request messages in a RecyclerView with accept and reject buttons. setData either
 * replaces the list or appends to it, and bindItem shows either the buttons or a result text
 * depending on each message's buttonStatus. A button click sets the status to 2 (accepted) or 3
 * (rejected) locally, redraws that row so it shows the result at once, then fires the matching
 * UserApiImpl request.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.StringRes

import com.prilelor.elrorio.model.bean.ItemFriendMessage
import com.prilelor.elrorio.model.user.UserApiImpl
import com.prilelor.elrorio.utils.ImageLoader

class FriendMessageAdapter : RecyclerView.Adapter<FriendMessageAdapter.FriendMessageHolder>() {

    private val items = ArrayList<ItemFriendMessage>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendMessageHolder {
        val layout = LayoutInflater.from(parent.context).inflate(ResourceIds2.itemFriendMessage, null)
        return FriendMessageHolder(layout!!)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: FriendMessageHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: FriendMessageHolder, position: Int) {
        val item = items[position]
        holder.usernameView.text = item.username
        holder.contentView.text = item.content
        holder.timeView.text = item.createTime
        ImageLoader.loadImage(holder.itemView.context, item.avatar, holder.avatarView)

        // Status 1 shows the accept and reject buttons; any other status shows a result text.
        if (item.buttonStatus == 1) {
            holder.acceptButton.visibility = View.VISIBLE
            holder.rejectButton.visibility = View.VISIBLE
            holder.statusView.visibility = View.GONE
            // Both listeners capture the bind-time position and pass it to notifyItemChanged so
            // that only this row is redrawn after its status changes.
            holder.acceptButton.setOnClickListener { acceptFriend(item, this, position, it) }
            holder.rejectButton.setOnClickListener { rejectFriend(item, this, position, it) }
            // Returning here skips the status-text setup, which only the resolved states use.
            return
        }

        // Any status other than 1 or 2, including 3, shows the rejected text.
        holder.statusView.text = if (item.buttonStatus == 2) {
            holder.itemView.context.getString(StringRes.friendAccepted)
        } else {
            holder.itemView.context.getString(StringRes.friendRejected)
        }
        holder.acceptButton.visibility = View.GONE
        holder.rejectButton.visibility = View.GONE
        holder.statusView.visibility = View.VISIBLE
    }

    fun setData(data: List<ItemFriendMessage>, clear: Boolean) {
        // With clear set to false, the new messages are appended after the existing ones and are
        // not checked for duplicates.
        if (clear) {
            items.clear()
        }
        items.addAll(data)
        notifyDataSetChanged()
    }

    class FriendMessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ResourceIds.friendAvatar)
        val usernameView: TextView = itemView.findViewById(ResourceIds.friendUsername)
        val contentView: TextView = itemView.findViewById(ResourceIds.friendContent)
        val timeView: TextView = itemView.findViewById(ResourceIds.friendTime)
        val rejectButton: TextView = itemView.findViewById(ResourceIds.friendReject)
        val acceptButton: TextView = itemView.findViewById(ResourceIds.friendAccept)
        val statusView: TextView = itemView.findViewById(ResourceIds.friendStatus)
    }

    companion object {
        private fun acceptFriend(item: ItemFriendMessage, adapter: FriendMessageAdapter, position: Int, view: View) {
            // The status is changed before the request is sent, and it stays changed whatever the
            // request returns, since subscribe() is given no handlers.
            item.buttonStatus = 2
            adapter.notifyItemChanged(position)
            UserApiImpl.postFriendBind(item.fromUid, item.businessNoticeId).subscribe()
        }

        private fun rejectFriend(item: ItemFriendMessage, adapter: FriendMessageAdapter, position: Int, view: View) {
            item.buttonStatus = 3
            adapter.notifyItemChanged(position)
            // Only the notice id is sent for a rejection, while accepting also sends the sender's
            // uid.
            UserApiImpl.postFriendReject(item.businessNoticeId).subscribe()
        }
    }
}
