/*
 * Read-only variant of the party guest list: it shows guest avatars and opens a guest's user page
 * on tap, with no add or delete controls.
 */
package com.prilelor.elrorio.ui.activity.rallatro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.res.ResourceIds
import app.res.ResourceIds2

import com.google.android.gms.common.util.CollectionUtils
import com.prilelor.elrorio.model.bean.ItemGuest
import com.prilelor.elrorio.utils.ImageLoader

import actionrouter.AppNavigator

class AdapterPartyGuestItem : RecyclerView.Adapter<AdapterPartyGuestItem.PartyGuestViewHolder>() {
    private val mData = ArrayList<ItemGuest>()

    init {
        // The initial empty item shows one blank row until data arrives; it has no uid, so tapping
        // it does nothing.
        mData.add(ItemGuest())
    }

    fun getData(): ArrayList<ItemGuest> {
        return mData
    }

    /**
     * Empty or null input is ignored, so the previous rows, at first the single empty item, stay
     * on screen.
     */
    fun setData(data: List<ItemGuest>) {
        if (CollectionUtils.isEmpty(data)){
            return
        }else{
            mData.clear()
            mData.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: PartyGuestViewHolder, position: Int) {
        val guest = mData[position]
        ImageLoader.loadImage(holder.itemView.context, guest.avatar, holder.userIcon)
        holder.itemView.setOnClickListener{
            // Rows without a uid ignore taps.
            guest.uid?.let {uid ->
                AppNavigator.openUserPage(holder.itemView.context, uid, "party_create_guest", guest.avatar)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartyGuestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.item_party_guest_item, null)
        return PartyGuestViewHolder(view)
    }

    class PartyGuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userIcon: ImageView = itemView.findViewById<ImageView>(ResourceIds.user_icon)
    }
}
