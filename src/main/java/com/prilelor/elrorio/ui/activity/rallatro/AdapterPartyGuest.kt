/*
 * Backs a party guest RecyclerView in which each ItemGuest is either a real guest or an empty
 * placeholder that opens a share screen to invite more. setData replaces the list; with userFirst
 * it marks every guest as waiting and adds no placeholder. Binding picks the avatar, waiting label
 * or delete button from each guest's fields. Deleting a guest edits mData in place after
 * confirmation and may restore the placeholder.
 */
package com.prilelor.elrorio.ui.activity.rallatro

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import res.StringIds

import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.UserManager2

import actionrouter.AppNavigator

class AdapterPartyGuest : RecyclerView.Adapter<AdapterPartyGuest.PartyGuestViewHolder>() {
    private val mData = ArrayList<ItemGuest>()

    init {
        // An empty item is shown as the "add guest" slot
        mData.add(ItemGuest())
    }

    /**
     * Returns the live backing list, not a copy, so a caller's changes appear only after a notify
     * call.
     */
    fun getData(): ArrayList<ItemGuest> {
        return mData
    }

    /**
     * Empty data clears the list only when userFirst is true; otherwise the current rows,
     * placeholder included, are kept. Non-empty data without userFirst gets a trailing placeholder
     * while under six guests, e.g. 4 guests give 5 rows and 6 guests give 6.
     */
    fun setData(data: List<ItemGuest>, userFirst: Boolean) {
        if (CollectionUtils.isEmpty(data)){
            if (userFirst){
                mData.clear()
                notifyDataSetChanged()
            }
        }else{
            if (userFirst){
                for (guest in data){
                    guest.waiting = true
                }
            }
            mData.clear()
            mData.addAll(data)
            if (mData.size < 6 && !userFirst) {
                mData.add(ItemGuest())
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: PartyGuestViewHolder, position: Int) {
        val guest = mData[position]
        // A row with neither avatar nor uid is the add-guest placeholder.
        if (guest.avatar == null && guest.uid == null) {
            holder.user_icon.setImageResource(DrawableIds.img_party_add_guest)
            holder.waiting.visibility = View.GONE
            holder.delete.visibility = View.GONE
            holder.itemView.setOnClickListener{
                val intent = Intent("com.norterix.amo.ShareChat")
                val room = UserManager2.getInstance().currentRoom
                intent.putExtra("share_id", room?.id)
                intent.putExtra("share_type", "2")
                // The whole list, placeholder included, goes out as the default users; the result
                // comes back to the host activity's onActivityResult with request code 9.
                intent.putExtra("share_default_user", mData)
                (holder.itemView.context as Activity).startActivityForResult(intent, 9)
            }
        } else {
            ImageLoader.loadImage(holder.itemView.context, guest.avatar, holder.user_icon)
            // A waiting guest shows the label only when replyStatus is 1; waiting guests with any
            // other status reach the last branch and show neither label nor delete.
            if (guest.replyStatus == 1 && guest.waiting){
                holder.waiting.visibility = View.VISIBLE
                holder.delete.visibility = View.GONE
            }else if (!guest.waiting){
                holder.waiting.visibility = View.GONE
                holder.delete.visibility = View.VISIBLE
                // Only guests not marked waiting can be deleted.
                holder.delete.setOnClickListener {
                    DialogHelper.showConfirmAlert(
                        holder.itemView.context as Activity,
                        holder.itemView.context.getString(StringIds.title),
                        holder.itemView.context.getString(StringIds.message),
                        holder.itemView.context.getString(StringIds.confirm),
                        { dialog, which ->
                            when (which) {
                                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                                DialogInterface.BUTTON_POSITIVE -> {
                                    dialog.dismiss()
                                    mData.remove(guest)
                                    // Dropping to five rows restores the placeholder when the last
                                    // row has a uid, e.g. six guests with no placeholder become
                                    // five guests plus a placeholder. If the placeholder is
                                    // already last, its null uid means nothing is added.
                                    if (mData.size == 5){
                                        if (mData[mData.size - 1].uid != null)
                                            mData.add(ItemGuest())
                                    }
                                    notifyDataSetChanged()
                                }
                            }
                        }, false)
                }
            }else{
                holder.delete.visibility = View.GONE
                holder.waiting.visibility = View.GONE
            }
            // Set for both real-guest cases, including waiting ones, so any real guest's avatar
            // opens that user's page.
            holder.itemView.setOnClickListener{
                AppNavigator.openUserPage(holder.itemView.context, guest.uid, "party_create_guest", guest.avatar)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyGuestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.item_party_guest, null)
        return PartyGuestViewHolder(view)
    }

    class PartyGuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val user_icon: ImageView = itemView.findViewById<ImageView>(ResourceIds.user_icon)
        val waiting: TextView = itemView.findViewById<TextView>(ResourceIds.waiting)
        val delete: ImageView = itemView.findViewById<ImageView>(ResourceIds.delete)
    }
}
