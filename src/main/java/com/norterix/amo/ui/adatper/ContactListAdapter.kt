/*
 * Shows share-target contacts in a RecyclerView, with search filtering and a selection capped by
 * share mode. setMessages loads the full list into contacts, and filterByKey copies matching
 * entries into filteredContacts. Only filteredContacts is displayed, so nothing appears until a
 * non-empty key has been filtered. Selection is kept in two places that must agree: each
 * ShareContracts.checked flag and the shared InviteStateStore keyed by funId. toggleSelection
 * updates both, checkboxes are drawn from the store, and setSelectionMode resyncs the flags;
 * selection changes post a RoomEvent with code 63 on the EventBus, and shown-count changes go to
 * the OnCountChangedListener.
 */
package com.norterix.amo.ui.adatper

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding2.CheckableRowBinding
import com.norterix.amo.model.chat.ChatUtils
import com.norterix.amo.ui.activity.ActivityShare
import com.prilelor.elrorio.ui.base.view.RoundRectImageView
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.im.model.base.OnlineStatus
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.share.ShareContracts
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.textview.RobotoMediumTextView
import invite.InviteStateStore

class ContactListAdapter(
    list: ArrayList<ItemGuest>,
    s: String?,
    listener: ContactListAdapter.OnCountChangedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val contacts: MutableList<ShareContracts> = ArrayList()
    private val filteredContacts: MutableList<ShareContracts> = ArrayList()
    /**
     * Copy of the chat service's online status per user id, looked up by funId in bindItem to
     * decide whether the online tag is shown.
     */
    private val onlineStatusMap = LinkedHashMap<String, OnlineStatus>()
    private lateinit var binding: CheckableRowBinding
    /**
     * Share mode; it starts as MODE_FIRST and is replaced by the constructor's s when that is
     * non-null.
     */
    private var currentKey= ""
    private var selectionMode =false
    /**
     * A contact whose funId equals a guest's uid is marked checked and added to InviteStateStore
     * during filterByKey.
     */
    private lateinit var guests:ArrayList<ItemGuest>
    /**
     * Upper bound on InviteStateStore entries checked by toggleSelection: 9 by default, 6 in
     * MODE_SECOND, 1 in MODE_FOURTH.
     */
    private var maxSelectCount: Int = 0;
    private var countListener: ContactListAdapter.OnCountChangedListener? = null

    init {
        currentKey = ActivityShare.MODE_FIRST
        maxSelectCount = 9
        countListener = listener
        guests = list
        if (s != null) {
            currentKey = s
        }
        // Online statuses are read once here; a null service or an empty map leaves
        // onlineStatusMap empty.
        val service = ChatUtils.getInstance().messageInstance
        updateOnlineStatus(service?.onlineStatusMap)
        // The share mode decides how many contacts may be selected
        if (ActivityShare.MODE_SECOND == currentKey) {
            maxSelectCount = 6
        }else if (ActivityShare.MODE_FOURTH == currentKey) {
            maxSelectCount = 1
        }
    }

    

    private fun updateOnlineStatus(incoming: LinkedHashMap<String, OnlineStatus>?) {
        // A null or empty map is ignored, so the statuses already held are kept rather than wiped.
        if (incoming != null && incoming.size > 0) {
            onlineStatusMap.clear()
            onlineStatusMap.putAll(incoming)
        }
    }


    fun setMessages(messageList: MutableList<ShareContracts>) {
        // An empty list leaves contacts and filteredContacts as they are and only reports the
        // current shown count.
        if (messageList.isEmpty()) {
            this.countListener?.onCountChanged(filteredContacts.size)
        } else {
            // filteredContacts is cleared, so after new data the list shows nothing and reports 0
            // until filterByKey runs with a key.
            this.filteredContacts.clear()
            this.contacts.clear()
            this.contacts.addAll(messageList)
            this.notifyDataSetChanged()
            this.countListener?.onCountChanged(filteredContacts.size)
        }
    }

    fun filterByKey(made:String){
        val temp = ArrayList<ShareContracts>()
        // An empty key skips the loop, so temp stays empty and the shown list is cleared rather
        // than showing all contacts.
        if(!TextUtils.isEmpty(made)){
            for(users : ShareContracts in contacts){
                LogUtils2.logDebug("SearchDebug","UserName : "+users.userName+ " Search Key : "+ made)
                // Case-insensitive substring match on either the name or the funId, e.g. key "ann"
                // matches userName "Joanna"; a null field counts as no match.
                if(users.userName?.contains(made,true) == true || users.funId?.contains(made,true) == true){
                    temp.add(users)
                    guests.forEach { guest : ItemGuest ->
                        if (guest.uid == users.funId){
                            users.checked = true
                            InviteStateStore.add(users)
                        }
                    }
                    // Posted once for each matching contact, whether or not a guest matched it.
                    EventBus.getEventBus().sendEvent(RoomEvent.ofCode(63L))
                }
            }
        }
        this.filteredContacts.clear()
        this.filteredContacts.addAll(temp)
        LogUtils2.logDebug("SearchDebug","Size : "+ filteredContacts.size)
        this.notifyDataSetChanged()
        this.countListener?.onCountChanged(filteredContacts.size)
    }

    override fun getItemCount(): Int {
        return filteredContacts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as ContactViewHolder, position)
    }

    fun bindItem(holder: ContactViewHolder, position: Int) {
        // Positions beyond the current filtered list leave the holder unbound.
        if (filteredContacts.size > position) {
            val contract = filteredContacts[position]
            ImageLoader.loadPlaceholderUrl(
                holder.itemView.context,
                contract.avatar,
                DrawableIds.ka,
                holder.avatar2
            )
            holder.title.text = contract.userName
            val imMessage = contract.lastMessage
            // With a last message the row shows it and the tag follows onlineStatusMap, hidden
            // when no status is stored; without one the row shows desc and hides the tag.
            if(!TextUtils.isEmpty(imMessage)){
                holder.subTitle.text = contract.lastMessage
                val userStatus = onlineStatusMap[contract.funId]
                if ((userStatus) != null) {
                    if (userStatus.isOnline!!) {
                        holder.onlineTag.visibility = View.VISIBLE
                    }else{
                        holder.onlineTag.visibility = View.GONE
                    }
                }else
                    holder.onlineTag.visibility = View.GONE
            }else{
                holder.subTitle.text = contract.desc
                holder.onlineTag.visibility = View.GONE
            }

            // The checkbox always routes through toggleSelection, though it is only visible in
            // selection mode.
            holder.checkBox.setOnClickListener { v ->
                val context = v!!.context
                toggleSelection(context, contract,position)
            }

            // Checked state is read from InviteStateStore, not contract.checked, so the rebind
            // after toggleSelection undoes a tick the selection limit refused.
            holder.checkBox.isChecked = InviteStateStore.getSelected().containsKey(contract.funId)

            // In selection mode a row tap toggles selection; otherwise it opens a dialog for the
            // contact's funId, which requires the view's context to be an Activity.
            if(selectionMode){
                holder.checkBox.visibility = View.VISIBLE
                holder.itemView.setOnClickListener { v ->
                    val context = v!!.context
                    toggleSelection(context, contract, position)
                }

            }else{
                holder.checkBox.visibility = View.GONE
                holder.itemView.setOnClickListener { v ->
                    val context = v!!.context
                    DialogHelper.showSimpleDialog(context as Activity, contract.funId)
                }
            }
        }
    }

    private fun toggleSelection(context: Context, contract: ShareContracts, position: Int){
        // The direction follows contract.checked, so that flag has to match InviteStateStore;
        // setSelectionMode resyncs it for the shown contacts.
        if (!contract.checked){
            // Selection limit reached: tell the user instead of selecting
            if (InviteStateStore.getSelected().size>(maxSelectCount -1)){
                when (maxSelectCount) {
                    6 -> {
                        ToastUtils.showShort(
                            context, String.format(
                                context.getString(StringRes.x5), "6"
                            )
                        )
                    }
                    // A cap of 1 uses the q3 string instead of x5.
                    1 -> {
                        ToastUtils.showShort(
                            context, String.format(
                                context.getString(StringRes.q3), "1"
                            )
                        )
                    }
                    else -> {
                        // Covers the default cap of 9.
                        ToastUtils.showShort(
                            context, String.format(
                                context.getString(StringRes.x5), "9"
                            )
                        )
                    }
                }

            }else{
                contract.checked  =true
                InviteStateStore.add(contract)
            }
        }else{
            contract.checked = false
            InviteStateStore.remove(contract)
        }
        // Runs even when the selection was refused, so the row is rebound and its checkbox is
        // redrawn from InviteStateStore.
        notifyItemChanged(position)
        EventBus.getEventBus().sendEvent(RoomEvent.ofCode(63L))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ContactViewHolder {
        // Each new row overwrites the binding field; every holder keeps the views from the binding
        // passed to it.
        binding = CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding)
    }

    inner class ContactViewHolder(binding: CheckableRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: RobotoMediumTextView
        val subTitle: TextView
        val avatar2: RoundRectImageView
        val onlineTag: View
        val checkBox: AppCompatCheckBox

        init {
            this.checkBox = binding.checkBox
            // The online tag is the layout's separator view.
            this.onlineTag = binding.separator
            this.title = binding.name
            this.subTitle = binding.status
            this.avatar2 = binding.avatar
        }
    }

    /**
     * Rebinds every row, so checkboxes re-read InviteStateStore and online tags re-read
     * onlineStatusMap.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Receives the number of contacts currently shown after each load or filter.
     */
    interface OnCountChangedListener {
        fun onCountChanged(count: Int)
    }
    /**
     * Entering selection mode sets isChecked from InviteStateStore only on the contacts currently shown.
     * InviteStateStore is left as it is, and the checkboxes are drawn from it.
     */
    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        if (selectionMode){
            filteredContacts.forEach {
                it.checked = InviteStateStore.getSelected().containsKey(it.funId)
            }
        }
        notifyDataSetChanged()
    }
}
