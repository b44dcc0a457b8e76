/*
 * Lists country phone prefixes with a flag, a name and a code. A tapped entry is reported by
 * posting a MomentPayload built from its PhoneAreaData on the EventBus. setItems replaces the
 * whole list and redraws it, and each bind looks its three views up by id on the row.
 */
package com.norterix.amo.ui.adatper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.moment.payload.MomentPayload
import com.norterix.amo.R
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneAreaData
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.utils.ImageLoader

class PhoneAreaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private var inflater: LayoutInflater? = null
    private val items = ArrayList<PhoneAreaData>()

    fun setItems(datas: MutableList<PhoneAreaData>) {
        items.clear()
        items.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): PhoneAreaAdapter.PhoneAreaViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.context)
        }
        // Inflated with no parent, so the layout_ params on the row's root view in the XML are not
        // applied.
        return PhoneAreaViewHolder(inflater?.inflate(R.layout.p1, null)!!)
    }

    fun bindItem(holder: PhoneAreaViewHolder, position: Int) {
        // Positions beyond items leave the row unbound.
        if (items.size > position) {
            val data = items[position]
            val phoneNameText = holder.itemView.findViewById<TextView>(R.id.t1)
            val phoneCodeText = holder.itemView.findViewById<TextView>(R.id.o1)
            val countryIcon = holder.itemView.findViewById<ImageView>(R.id.r1)

            ImageLoader.loadImage(holder.itemView.context, data.countryUrl, countryIcon)
            phoneNameText.text = data.countryName
            phoneCodeText.text = data.phonePrefix

            // The listener captures this row's data, so rebinding the holder replaces it with the
            // new entry's.
            holder.itemView.setOnClickListener { EventBus.getEventBus().sendEvent(MomentPayload.ofPhoneArea(data)) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as PhoneAreaViewHolder, position)
    }

    inner class PhoneAreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
