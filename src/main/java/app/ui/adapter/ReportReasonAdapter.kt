/*
 * Lists report reasons as text rows and reports a tap through a DialogInterface.OnClickListener,
 * passing the reason's key as the which argument. setReports supplies both the data and the
 * listener and then rebinds every row. bindItem wires each row's click to dispatchReportClick.
 */
package app.ui.adapter

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ResourceIds
import com.prilelor.elrorio.model.common.ItemReport

class ReportReasonAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any?>()
    /**
     * Set only by setReports; while it is null, taps do nothing.
     */
    private var clickListener: DialogInterface.OnClickListener? = null

    class ReportReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView = itemView.findViewById<TextView>(ResourceIds.nameText)
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportReasonViewHolder {
        return ReportReasonViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.reportReasonItem, null))
    }

    @Override
    override fun getItemCount(): Int {
        return this.items.size
    }

    fun bindItem(holder: ReportReasonViewHolder, i: Int) {
        val itemReport = this.items[i] as ItemReport
        holder.labelView.text = itemReport.value
        holder.itemView.setOnClickListener { dispatchReportClick(this, itemReport, it) }
    }

    private fun dispatchReportClick(adapter: ReportReasonAdapter, itemReport: ItemReport, view: View) {
        if (adapter.clickListener != null) {
            // No dialog is passed, so the listener receives null as its DialogInterface and has
            // only the key to go on.
            adapter.clickListener?.onClick(null, itemReport.key)
        }
    }

    fun setReports(data: List<Any>, isClearList: Boolean, clickListener: DialogInterface.OnClickListener?) {
        // Passing null keeps the listener already stored rather than clearing it.
        if (clickListener != null) {
            this.clickListener = clickListener
        }
        // With isClearList false, the new reasons are appended after the current ones, so repeated
        // calls can list the same reason twice.
        if (isClearList) {
            this.items.clear()
        }
        items.addAll(data)
        notifyDataSetChanged()
    }

    @Override
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindItem(viewHolder as ReportReasonViewHolder, i)
    }
}
