/*
 * Keeps a copy of the privileges and one selected index. A bind checks only the row at that index
 * and labels each row with its days, adding the expiry date in parentheses when one is set.
 */
package app.ui.adapter

import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.prilelor.elrorio.model.bean.ResultPrivilegeList

/**
 * Single-choice list of the custom privileges on ActivityCustomPrivileges: each row is a radio
 * button with the privilege's days and expiry date; a tap reports the row's position.
 */
class PrivilegeAdapter : RecyclerView.Adapter<PrivilegeAdapter.PrivilegeHolder>() {

    interface OnPrivilegeSelectListener {
        fun onRadioButtonClicked(position: Int)
    }

    private val items = ArrayList<ResultPrivilegeList>()
    private var listener: OnPrivilegeSelectListener? = null
    /**
     * -1 matches no position, so no row starts checked.
     */
    private var selectedPosition = -1

    fun setData(list: List<ResultPrivilegeList>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnPrivilegeSelectListener(listener: OnPrivilegeSelectListener) {
        this.listener = listener
    }

    /**
     * Redraws every row so the previous selection is cleared.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeHolder {
        val button = RadioButton(parent.context)
        button.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return PrivilegeHolder(button)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PrivilegeHolder, position: Int) {
        val item = items[position]
        // For example, days 30 with an empty or null expiry date gives "30".
        holder.button.text = if (item.expireDate.isNullOrEmpty()) "${item.days}" else "${item.days} (${item.expireDate})"
        holder.button.isChecked = position == selectedPosition
        // A tap only reports the position, which may be -1 if the row is gone. The tapped button
        // checks itself, but other rows lose their check only when setSelectedPosition rebinds
        // them.
        holder.button.setOnClickListener { listener?.onRadioButtonClicked(holder.bindingAdapterPosition) }
    }

    class PrivilegeHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)
}
