/*
 * Single-choice list of report options. Tapping a row marks it checked and all other rows
 * unchecked, then redraws the list. The callback given to setItems runs only on the first
 * selection, and getSelectedKey returns the chosen item's key.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.model.common.ItemReport

class ReportAdapter : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {
    private val items = mutableListOf<ItemReport>()
    /**
     * -1 means no row has been chosen yet.
     */
    private var selectedPosition = -1
    private var callback: Runnable? = null

    class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView = itemView.findViewById(ResourceIds.title)
        val checkIcon: ImageView = itemView.findViewById(ResourceIds.checkIcon)
    }

    /**
     * The callback fires only when moving from no selection to a selection; later changes of
     * choice do not fire it.
     */
    private fun onItemSelected(position: Int, view: View) {
        if (selectedPosition == -1) {
            if(callback != null) callback!!.run()
        }
        selectedPosition = position
        // Walks indexes 0 to len. With 3 items and position 1 the flags become false, true, false.
        // An empty list gives len -1 and skips the loop.
        var i = 0
        val len = items.size -1
        if (len >= 0) {
            do {
                items[i].checked = (i == position)
                i++
            } while (i <= len)
        }
        notifyDataSetChanged()
    }

    fun getSelectedKey(): Int? {
        // Returns 0, not null, when nothing is selected.
        return if (selectedPosition != -1) items[selectedPosition].key else 0
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val item = items[position]
        holder.labelView.text = item.value
        holder.checkIcon.setImageResource(if (item.checked) DrawableIds.checkedIcon else DrawableIds.uncheckedIcon)
        // The listener keeps the position from bind time, and the full redraw after each change
        // keeps it current.
        holder.itemView.setOnClickListener {
            onItemSelected(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        return ReportViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemReport, parent, false))
    }

    /**
     * Each call replaces the stored callback with the new one.
     */
    fun setItems(data: MutableList<ItemReport>, clear: Boolean, callback: Runnable) {
        this.callback = callback
        if (clear) {
            items.clear()
        }
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
