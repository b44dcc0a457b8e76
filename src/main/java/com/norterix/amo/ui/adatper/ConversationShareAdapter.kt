/*
 * Shows the current chat conversations as share targets in a RecyclerView and lets the user tick
 * up to a mode-dependent number of them. Construction reads conversations and online statuses from
 * ChatUtils' message instance. It builds a ShareContracts row for every conversation except the
 * team one, and pre-ticks rows matching the guests passed in. Ticks are mirrored into the shared
 * InviteStateStore, and each checkbox tap posts RoomEvent 63 on the EventBus.
 */
package com.norterix.amo.ui.adatper

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import app.res.DrawableIds
import app.res.StringRes

import app.event.RoomEvent

import app.ui.binding2.CheckableRowBinding

import com.norterix.amo.model.chat.ChatUtils
import com.norterix.amo.ui.activity.ActivityShare
import com.prilelor.elrorio.ui.base.view.RoundRectImageView
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.im.model.base.ConversationInfo
import com.prilelor.im.model.base.OnlineStatus
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.share.ShareContracts
import com.prilelor.elrorio.ui.ElroRioApplication
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.textview.RobotoMediumTextView

import invite.InviteStateStore

class ConversationShareAdapter(list: ArrayList<ItemGuest>,type:String?, listener: OnCountChangedListener) : RecyclerView.Adapter<ConversationShareAdapter.ConversationViewHolder>() {

    private lateinit var binding: CheckableRowBinding
    private val items: ArrayList<ShareContracts> = ArrayList()
    private val onlineStatusMap = LinkedHashMap<String, OnlineStatus>()
    private var multiSelect = false
    private var listener: OnCountChangedListener? = listener
    private var preselected:ArrayList<ItemGuest>? = list
    private lateinit var shareType: String
    /**
     * Upper bound on InviteStateStore's selection size; init lowers it from 9 to 6 or 1 by share
     * mode.
     */
    private var maxCount = 9
    /**
     * Returns the backing list itself, so the caller sees later rebinds.
     */
    fun getItems():List<ShareContracts>{
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * A null or empty map keeps the previous statuses instead of clearing them.
     */
    private fun setOnlineStatusMap(statusMap: LinkedHashMap<String, OnlineStatus>?) {
        if (statusMap != null && statusMap.size > 0) {
            onlineStatusMap.clear()
            onlineStatusMap.putAll(statusMap)
        }
    }

    fun bindItem(holder: ConversationViewHolder, position: Int) {
        if (items.size <= position) return
        val item = items[position]

        ImageLoader.loadPlaceholderUrl(holder.itemView.context,item.avatar,DrawableIds.default_conversation,holder.image)
        holder.title.text=item.userName
        holder.subTitle.text=item.lastMessage

        val onlineStatus = onlineStatusMap[item.funId]
        // Only a non-null status with isOnline true shows the tag; a missing status or false hides
        // it, so a recycled row always has its visibility reset.
        if (onlineStatus!=null){
            if (onlineStatus.isOnline!!){
                holder.onlineTag.visibility= View.VISIBLE
            }else{
                holder.onlineTag.visibility= View.GONE
            }
        }else{
            holder.onlineTag.visibility= View.GONE
        }

        holder.checkBox.setOnClickListener { onCheckboxClick(item, position, it) }
        holder.checkBox.isChecked = item.checked


        // In multi-select mode a tap anywhere on the row toggles like the checkbox; otherwise the
        // checkbox is hidden and a tap opens the detail dialog for funId.
        if (multiSelect) {
            holder.checkBox.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(View.OnClickListener { onCheckboxClick(item, position, it) })
        } else {
            holder.checkBox.visibility = View.GONE
            holder.itemView.setOnClickListener(View.OnClickListener { onRowOpenDetail(item, it) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ConversationViewHolder {
        binding = CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConversationViewHolder(binding)
    }

    fun refresh() {
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, i: Int) {
        bindItem(holder, i)
    }
    /**
     * Entering multi-select re-reads each row's ticked state from InviteStateStore; leaving it
     * keeps the flags and only hides checkboxes.
     */
    fun setMultiSelect(b: Boolean) {
        multiSelect = b
        if (multiSelect) {
            for (contact in items) {
                contact.checked = InviteStateStore.getSelected().containsKey(contact.funId)
            }
        }
        this.notifyDataSetChanged()
    }

    interface OnCountChangedListener {
        fun onCountChanged(count: Int)
    }

    inner class ConversationViewHolder(binding: CheckableRowBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val checkBox: AppCompatCheckBox = binding.checkBox
        val onlineTag: View = binding.separator
        val title: RobotoMediumTextView = binding.name
        val subTitle: TextView = binding.status
        val image: RoundRectImageView = binding.avatar
    }

    /**
     * size > maxCount-1 means the store is full at maxCount: with maxCount 6 and 6 selected the
     * tap is refused with a toast, while at 5 the row is ticked and the store reaches 6. maxCount
     * is only ever 9, 6 or 1, so a when branch always matches. Unticking has no limit, and the
     * event is posted even for a refused tap.
     */
    private fun onCheckboxClick(contact: ShareContracts, pos: Int, v: View) {
        val context: Context = v.context
        if (!contact.checked) {
            if (InviteStateStore.getSelected().size > maxCount-1) {
                when (maxCount) {
                    9 -> ToastUtils.showShort(context, String.format(context.getString(StringRes.share_select_limit), "9"))
                    6 -> ToastUtils.showShort(context, String.format(context.getString(StringRes.share_select_limit), "6"))
                    1 -> ToastUtils.showShort(context, String.format(context.getString(StringRes.share_select_single_limit), "1"))
                }
            } else {
                contact.checked = true
                InviteStateStore.add(contact)
            }
        } else {
            contact.checked = false
            InviteStateStore.remove(contact)
        }
        notifyItemChanged(pos)
        EventBus.getEventBus().sendEvent(RoomEvent.create(63L))
    }
    private fun onRowOpenDetail(contact: ShareContracts, v: View) {
        // The cast requires the row's context to be an Activity; any other context throws
        // ClassCastException.
        DialogHelper.showSimpleDialog(v.context as Activity, contact.funId)
    }


    /**
     * An empty list only reports the current count and returns without clearing old rows.
     * Otherwise rows are rebuilt from scratch, and the reported count leaves out the skipped team
     * conversation.
     */
    private fun bindConversations(conversationList: List<ConversationInfo?>) {
        if (conversationList.isEmpty()) {
            listener?.onCountChanged(items.size)
            return
        }
        items.clear()

        for (conversationInfo in conversationList){
            // The team conversation is not offered as a share target
            if (!conversationInfo?.uid.equals(ChatUtils.TEAM_ID)){
                val item  = ShareContracts()
                item.funId = conversationInfo?.uid
                item.avatar = conversationInfo?.userIcon
                item.lastMessage = ChatUtils.getConversationText(ElroRioApplication.getApplication(), conversationInfo)
                item.userName = conversationInfo?.userName

                // A guest whose uid equals funId exactly (case-sensitive) ticks the row and adds
                // it to the store; the event is posted once per row whenever a preselected list
                // exists, match or not.
                if (preselected!=null){
                    for (tmp in preselected!!) {
                        if (tmp.uid.equals(item.funId, ignoreCase = false)) {
                            item.checked = true
                            InviteStateStore.add(item)
                        }
                    }
                    EventBus.getEventBus().sendEvent(RoomEvent.create(63L))
                }
                items.add(item)
            }
        }
        this.notifyDataSetChanged()
        listener?.onCountChanged(items.size)
    }
    init {
        val msgInstance: ConversationListAdapter? = ChatUtils.getInstance().messageInstance
        setOnlineStatusMap(msgInstance?.onlineStatusMap)
        // The !! makes a non-null conversation list a precondition: if the message instance, its
        // conversation card or the list is null, construction throws NullPointerException.
        bindConversations(msgInstance?.conversationCard?.conversations!!)

        // A null type falls back to MODE_FIRST, which keeps the cap at 9.
        shareType = type ?: ActivityShare.MODE_FIRST
        if (shareType == ActivityShare.MODE_SECOND){
            maxCount = 6
        }else if (shareType == ActivityShare.MODE_FOURTH){
            maxCount = 1
        }
    }
}
