/*
 * Shows a list of strings, one per row, and hands the clicked row's string to the listener.
 * setItems replaces the whole list, but it ignores a null or empty list and keeps the old rows.
 * The rows come from layout w1, inflated with a LayoutInflater that is taken from the first parent
 * and then reused.
 */
package com.norterix.amo.ui.adatper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norterix.amo.R

class TextItemAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickListener {
        fun onClick(str: String)
    }

    inner class TextItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var inflater: LayoutInflater? = null
    private val items = ArrayList<String>()
    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(list: List<String>?) {
        // The list can't be cleared this way. After setItems(listOf("a")), a call with an empty
        // list still leaves "a" shown.
        if (list != null && list.isNotEmpty()) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }


    fun bindItem(holder: TextItemViewHolder, position: Int) {
        if (items.size > position) {
            val text = items[position]
            val view = holder.itemView
            val textView = view.findViewById<TextView>(R.id.da)
            // If a row has no view with id da, the text is skipped, but the row still reports
            // clicks.
            textView?.setText(text)


            // The lambda captures this row's string, so a click reports the text bound last.
            view.setOnClickListener { clicked: View? ->
                onItemClicked(text, clicked)
            }
        }
    }

    private fun onItemClicked(str: String, view: View?) {
        listener.onClick(str)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {
        // The inflater is created once, from the first parent's context, and kept for all later
        // rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        val view = inflater?.inflate(R.layout.w1, null)
        return TextItemViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as TextItemViewHolder, position)
    }
}
