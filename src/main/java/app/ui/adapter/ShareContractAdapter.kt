/*
 * Shows circular avatars of the entries in InviteStateStore's selected map, copied once when the
 * adapter is built. Later changes to the store are not shown unless a new adapter is created.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.model.share.ShareContracts
import de.hdodenhof.circleimageview.CircleImageView
import com.prilelor.elrorio.utils.ImageLoader

import invite.InviteStateStore

class ShareContractAdapter : RecyclerView.Adapter<ShareContractAdapter.AvatarViewHolder>() {
    private val contracts = mutableListOf<ShareContracts>()
    private var inflater: LayoutInflater? = null

    init {
        // Copies the map's values in its iteration order; the keys are not kept.
        for (entry in InviteStateStore.getSelected().entries) {
            contracts.add(entry.value)
        }
    }


    inner class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView = itemView.findViewById<CircleImageView>(ResourceIds.avatarCircle)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        // Guards against a position past the end of the list.
        if (contracts.size > position) {
            val contract = contracts[position]
            ImageLoader.loadImage(holder.itemView?.context, contract.avatar, holder.avatarView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        // The inflater comes from the first parent's context and is reused for all later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return AvatarViewHolder(inflater?.inflate(LayoutIds.itemShareContract, null)!!)
    }

    override fun getItemCount(): Int {
        return contracts.size
    }
}
