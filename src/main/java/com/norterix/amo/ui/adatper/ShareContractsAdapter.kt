/*
 * Lists share contacts in a RecyclerView with an optional loading footer row, and lets the user
 * tick up to a mode-dependent number of them. Pages arrive through setData, which drops a trailing
 * footer, appends the new rows and pre-ticks those matching the guests passed in. An item's
 * itemType picks the row kind: 1 gives a loading row that binds nothing, any other value a contact
 * row, though only itemType 0 is filled in. Ticks are kept in the shared InviteStateStore. The cap
 * is 6 for MODE_SECOND, 1 for MODE_FOURTH and 9 otherwise.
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

import app.ui.binding2.AnimatedRowBinding
import app.ui.binding2.CheckableRowBinding

import com.norterix.amo.ui.activity.ActivityShare
import com.prilelor.elrorio.ui.base.view.RoundRectImageView
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.model.share.ShareContracts
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ToastUtils
import com.prilelor.uikit.textview.RobotoMediumTextView

import invite.InviteStateStore

class ShareContractsAdapter(list: ArrayList<ItemGuest>,type:String?, listener: OnCountChangedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var binding: CheckableRowBinding
    private lateinit var bindingX: AnimatedRowBinding
    private val contactViewType = 0
    private val footerViewType = 1
    private val items: ArrayList<ShareContracts> = ArrayList()
    private var multiSelect = false
    private lateinit var shareType: String
    private var maxCount = 9
    private var listener: OnCountChangedListener? = listener
    private var preselected:ArrayList<ItemGuest>? = list
    /**
     * Removing the footer first keeps a loading row from ending up mid-list; setData never adds a
     * footer back.
     */
    fun setData(datas: List<ShareContracts>) {
        removeFooter()
        items.addAll(datas)
        // Scans only the newly added items, so rows from earlier calls keep their current state.
        for (item in datas){
            if (preselected!=null){
                // Mark guests that were already chosen before as checked
                for (tmp in preselected!!) {
                    if (tmp.uid.equals(item.funId, ignoreCase = false)) {
                        item.checked = true
                        InviteStateStore.add(item)
                    }
                }
                // Posted once per new item whenever a preselected list exists, even with no match;
                // a guest matched again in a later page is passed to InviteStateStore.add again.
                EventBus.getEventBus().sendEvent(RoomEvent.create(63L))
            }
        }

        notifyDataSetChanged()
        // The reported count is the whole list size, not just the new page.
        listener?.onCountChanged(items.size)
    }
    fun getItems():List<ShareContracts>{
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * itemType 1 maps to the footer view type; 0, any other value and an out-of-range position all
     * fall back to the contact view type.
     */
    override fun getItemViewType(position: Int): Int {
        if (items.size > position) {
            val item = items[position]
            if (item.itemType == 0) {
                return contactViewType
            }
            if (item.itemType == 1) {
                return footerViewType
            }
        }
        return contactViewType
    }

    /**
     * Counts every row, a trailing footer included.
     */
    fun notifyCountChanged() {
        listener?.onCountChanged(items.size)
    }

    fun refresh() {
        this.notifyDataSetChanged()
    }

    /**
     * binding and bindingX only keep the latest inflated layouts; each holder keeps its own view
     * references.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == contactViewType) {
            binding = CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ContactViewHolder(binding)
        } else {
            bindingX = AnimatedRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            LoadingViewHolder(bindingX)
        }
    }


    inner class LoadingViewHolder(view: AnimatedRowBinding) : RecyclerView.ViewHolder(view.getRoot())

    /**
     * Only a footer in the last slot is removed, and at most one; an empty list is left alone.
     */
    fun removeFooter() {
        if (items.size > 0) {
            val item = items[items.size - 1]
            if (item.itemType == footerViewType) {
                items.removeAt(items.size - 1)
            }
        }
    }

    /**
     * Sets the items' checked flags from InviteStateStore; the store is left as it is.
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


    inner class ContactViewHolder(binding: CheckableRowBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val checkBox: AppCompatCheckBox = binding.checkBox
        val title: RobotoMediumTextView = binding.name
        val subTitle: TextView = binding.status
        val image: RoundRectImageView = binding.avatar
    }

    private fun onCheckboxClick(contact: ShareContracts, pos: Int, v: View) {
        val context: Context = v.context
        if (!contact.checked) {
            // Full when the store holds maxCount entries: with maxCount 1 and one contact
            // selected, a new tick is refused with the single-limit toast. Unticking is never
            // limited.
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
     * Only itemType 0 rows are bound; footer rows and contact rows with another itemType stay as
     * inflated. The click listeners capture this position, so they act on the index as of this
     * bind.
     */
    override fun onBindViewHolder(holderX: RecyclerView.ViewHolder, position: Int) {
        if (items.size <= position) return
        val item = items[position]
        if (item.itemType == contactViewType) {
            val holder = holderX as ContactViewHolder
            ImageLoader.loadPlaceholderUrl(holder.itemView.context,item.avatar,DrawableIds.default_conversation,holder.image)
            holder.title.text=item.userName
            holder.subTitle.text=item.desc

            holder.checkBox.setOnClickListener { onCheckboxClick(item, position, it) }
            holder.checkBox.isChecked = item.checked


            // In multi-select mode a row tap toggles like the checkbox; otherwise the checkbox is
            // hidden and a tap opens the detail dialog.
            if (multiSelect) {
                holder.checkBox.visibility = View.VISIBLE
                holder.itemView.setOnClickListener(View.OnClickListener { onCheckboxClick(item, position, it) })
            } else {
                holder.checkBox.visibility = View.GONE
                holder.itemView.setOnClickListener(View.OnClickListener { onRowOpenDetail(item, it) })
            }
        }
    }

    interface OnCountChangedListener {
        fun onCountChanged(count: Int)
    }

    init {
        // A null type falls back to MODE_FIRST, which keeps the cap at 9.
        shareType = type ?: ActivityShare.MODE_FIRST
        if (shareType == ActivityShare.MODE_SECOND){
            maxCount = 6
        }else if (shareType == ActivityShare.MODE_FOURTH){
            maxCount = 1
        }
    }

}
