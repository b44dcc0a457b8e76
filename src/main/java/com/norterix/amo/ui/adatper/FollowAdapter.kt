/*
 * Shows a list of followed users, each row with an avatar, name, mutual-follow text, state text
 * and an invite button. Rows are only ever added at the end through appendItems. Each bind works
 * out the invite state: InviteStateStore wins, and the item's own invite field is used only when
 * the store returns -1. Tapping the button in the none state sends one shareToChat request, marks
 * the user invited both on the item and in the store, and rebinds the row. Every append and every
 * notifyCountChanged call passes the item count to the listener.
 */
package com.norterix.amo.ui.adatper

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding2.UserRowBinding
import com.google.gson.Gson
import com.norterix.amo.model.retrofit.follow.FollowItem
import com.prilelor.elrorio.ui.base.view.RoundRectImageView
import com.norterix.amo.model.gson.Gson_Result
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.textview.RobotoMediumTextView
import com.prilelor.uikit.textview.RobotoRegularTextView
import invite.InviteStateStore

class FollowAdapter(
    private val listener: OnCountChangeListener, private val roomId: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the item count after each append and after each notifyCountChanged call, so the
     * owner can switch between the list and its empty view.
     */
    interface OnCountChangeListener {
        fun onCountChanged(size: Int)
    }

    /**
     * Keeps only the binding of the most recently inflated row; each view holder copies its own
     * views, so bindItem never reads this field.
     */
    private lateinit var binding: UserRowBinding
    private val items: MutableList<FollowItem> = mutableListOf()

    /**
     * Invite state codes. A code matching none of the three leaves the button's text, color and
     * background as they already are.
     */
    private val stateNone:Int = 0
    private val stateWaiting:Int = 1
    private val stateInvited:Int = 2

    /**
     * Adds after the existing rows without replacing them, so passing the same page twice shows
     * those users twice.
     */
    fun appendItems(datas: List<FollowItem>) {
        items.addAll(datas)
        notifyDataSetChanged()
        listener.onCountChanged(items.size)
    }

    /**
     * Reports the count without touching the items, so the listener can still update its views
     * when a load brings nothing new.
     */
    fun notifyCountChanged() {
        listener.onCountChanged(items.size)
    }

    fun bindItem(holder: FollowViewHolder, position: Int) {
        // Skips the bind for a position past the end of the list.
        if (items.size > position) {
            val context = holder.itemView.context
            val item: FollowItem = items[position]
            val url = item.avatar
            ImageLoader.loadPlaceholderUrl(
                context, url, DrawableIds.ka, holder.avatar3
            )
            holder.title.setText(item.userName)
            holder.followState.setText(item.mutualFollowed)
            // The string template turns any state value into text, so a null state would show as
            // "null".
            holder.onlineState.setText("${item.state}")


            // -1 means no locally stored state, so fall back to the item's own value
            var inviteState = InviteStateStore.getInviteState(item.uid)
            if (inviteState == -1 ) {
                // A null invite counts as none. For example, the store returns -1 and invite is
                // null, so the state is 0 and the button gets the o3 text and the I7 background.
                inviteState = item.invite?:0
            }
            if (inviteState == stateNone) {
                holder.inviteButton.setText(context.getString(StringRes.o3))
                holder.inviteButton.setTextColor(-0x1)
                holder.inviteButton.setBackgroundResource(DrawableIds.I7)
            } else if (inviteState == stateWaiting) {
                holder.inviteButton.setText(context.getString(StringRes.o3))
                holder.inviteButton.setTextColor(-0x1)
                holder.inviteButton.setBackgroundResource(DrawableIds.r7)
            } else if (inviteState == stateInvited) {
                holder.inviteButton.setText(context.getString(StringRes.u3))
                holder.inviteButton.setTextColor(-0x666667)
                holder.inviteButton.setBackgroundResource(DrawableIds.F6)
            }


            // The lambda captures the state computed in this bind, and the listener is replaced on
            // every rebind. In the waiting or invited state a tap does nothing, because
            // onInviteClick acts only on none.
            holder.inviteButton.setOnClickListener { view: View? ->
                onInviteClick(inviteState, item, position, context, view)
            }
        }
    }

    private fun onInviteClick(
        invite: Int,
        item: FollowItem,
        position: Int,
        context: Context,
        view: View?
    ) {
        if (invite == stateNone) {
            // For uid 42 in room r1, the JSON body holds uids "42", objectId "r1" and objectType
            // "1". A null roomId is sent as an empty objectId.
            val map = HashMap<String,String>()
            map["uids"] = item.uid.toString()
            map["objectId"] = roomId?:""
            map["objectType"] = "1"
            CommonLiveApiImpl.shareToChat(Gson().toJson(map)).subscribe({ result: Gson_Result<String>? ->
                showShareToast(context, result)
            }) { e: Throwable -> printError(e) }

            // The invited state is set straight away, without waiting for the request. It is not
            // set back if the request fails. The store entry makes later binds show invited no
            // matter what the item carries.
            item.invite = stateInvited
            InviteStateStore.setInviteState(item.uid,stateInvited)
            notifyItemChanged(position)
        }
    }

    private fun showShareToast(context: Context, result: Gson_Result<String>?) {
        // A null result or an empty message shows no toast.
        if (!TextUtils.isEmpty(result?.message)) {
            Toast.makeText(context, result?.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun printError(e: Throwable) {
        // Request errors are only printed and leave the row as invited.
        e.printStackTrace()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowViewHolder {
        // The row is inflated against the parent but not attached; the RecyclerView attaches it
        // itself.
        binding =
            UserRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as FollowViewHolder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the single layout inflated in onCreateViewHolder.
        return 0
    }

    /**
     * Maps the binding's views by role: name becomes title, title becomes followState, detail
     * becomes onlineState, subtitle becomes inviteButton.
     */
    inner class FollowViewHolder(binding: UserRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title: RobotoMediumTextView = binding.name
        val followState: RobotoRegularTextView = binding.title
        val onlineState: RobotoRegularTextView = binding.detail
        val inviteButton: RobotoRegularTextView = binding.subtitle
        val avatar3: RoundRectImageView = binding.avatar
    }
}
