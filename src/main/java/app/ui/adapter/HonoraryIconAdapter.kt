/*
 * Displays honorary icons as SVGA animations loaded through SvgaCache from each item's icon field.
 * On tap it reports a click_honorary_icon usage event and then routes to the item's action.
 * setData appends items and refreshes, and bindItem reads the item at the position and wires its
 * click.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import actionrouter.ActionRouter
import res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.model.common.ItemIconAction
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGAImageView

class HonoraryIconAdapter : RecyclerView.Adapter<HonoraryIconAdapter.ViewHolder>() {
    private val items = ArrayList<ItemIconAction>()

    fun bindItem(holder: ViewHolder, position: Int) {
        val honoraryIconInfo = items[position]
        val context = holder.itemView.getContext()
        SvgaCache.loadInto(context, honoraryIconInfo.icon, holder.svgaIcon)
        // Reporting happens first, then ActionRouter gets the item's action with null as the
        // fallback argument.
        holder.svgaIcon.setOnClickListener(View.OnClickListener { v: View? ->
            UsageApiImpl.get().reportVn("click_honorary_icon", null, true)
            ActionRouter.startActivityWithFallback(
                holder.itemView.getContext(),
                honoraryIconInfo.action,
                null
            )
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with no parent, so the layout's root layout parameters are not applied and
        // RecyclerView supplies default ones.
        val view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_honorary_icon, null)

        return ViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Appends rather than replaces: calling setData twice with the same list shows each icon
     * twice.
     */
    fun setData(data: List<ItemIconAction>) {
        items.addAll(data)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val svgaIcon: SVGAImageView

        init {
            svgaIcon = itemView.findViewById(ResourceIds.honorary_icon)
        }
    }
}
