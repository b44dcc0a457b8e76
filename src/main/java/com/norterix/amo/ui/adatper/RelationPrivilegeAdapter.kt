/*
 * Shows a relation's privileges as icon-and-label rows from a list fixed at construction. Each row
 * loads the item's icon URL. Its label comes from getPrivilegeText, which prefers a localized
 * string for known type codes over the text sent with the item.
 */
package com.norterix.amo.ui.adatper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.StringRes
import app.ui.binding2.IconTextBinding
import com.norterix.amo.R
import com.prilelor.im.model.base.CustomRelation
import com.prilelor.elrorio.utils.ImageLoader

class RelationPrivilegeAdapter(list: List<CustomRelation.RelationPrivileges>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled only in init; no other member changes it.
     */
    private val items = ArrayList<CustomRelation.RelationPrivileges>()

    /**
     * Type codes that have a localized label; codes 6 to 8 and any code not listed fall back to
     * the item's own text.
     */
    private val TYPE_CODE_2 = 2
    private val TYPE_CODE_3 = 3
    private val TYPE_CODE_4 = 4
    private val TYPE_CODE_5 = 5
    private val TYPE_CODE_9 = 9
    private val TYPE_CODE_10 = 10
    private val TYPE_CODE_11 = 11
    private val TYPE_CODE_12 = 12
    private val TYPE_CODE_13 = 13
    private val TYPE_CODE_14 = 14
    private val TYPE_CODE_15 = 15
    private val TYPE_CODE_16 = 16

    init {
        // An empty or null list is ignored
        if (list != null && list.isNotEmpty()) {
            items.clear()
            items.addAll(list!!)
            notifyDataSetChanged()
        }
    }

    inner class PrivilegeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up in the IconTextBinding layout that onCreateViewHolder inflates.
         */
        private val icon: ImageView = itemView.findViewById(R.id.G2)
        private val text: TextView = itemView.findViewById(R.id.H2)

        fun getIcon(): ImageView {
            return icon
        }

        fun getText(): TextView {
            return text
        }
    }

    private fun getPrivilegeText(context: Context, data: CustomRelation.RelationPrivileges): String {
        // Fallback label: the item's text, or an empty string when that is null.
        var text = data.text ?: ""
        // Example: type 9 shows the D0 string whatever text holds, while type 7 shows text
        // unchanged.
        when (data.type) {
            TYPE_CODE_2 -> text = context.getString(StringRes.z0)
            TYPE_CODE_3 -> text = context.getString(StringRes.D7)
            TYPE_CODE_4 -> text = context.getString(StringRes.m7)
            TYPE_CODE_5 -> text = context.getString(StringRes.F0)
            TYPE_CODE_9 -> text = context.getString(StringRes.D0)
            TYPE_CODE_10 -> text = context.getString(StringRes.A0)
            TYPE_CODE_11 -> text = context.getString(StringRes.s0)
            TYPE_CODE_12 -> text = context.getString(StringRes.u0)
            TYPE_CODE_13 -> text = context.getString(StringRes.G0)
            TYPE_CODE_14 -> text = context.getString(StringRes.m4)
            TYPE_CODE_15 -> text = context.getString(StringRes.k7)
            TYPE_CODE_16 -> text = context.getString(StringRes.P)
        }
        return text
    }

    fun bindItem(holder: PrivilegeViewHolder, position: Int) {
        // Positions beyond items leave the row unbound.
        if (items.size > position) {
            val item = items[position]

            ImageLoader.loadImage(holder.itemView.context, item.icon, holder.getIcon())
            holder.getText().text = getPrivilegeText(holder.itemView.context, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val binding = IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Only the binding root is passed on; the holder finds its views by id again.
        return PrivilegeViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as PrivilegeViewHolder, position)
    }
}
