/*
 * Shows the offered chip amounts in a RecyclerView, marks the one whose money equals
 * selectedMoney, and badges each with the count the user owns. setChips and setUserChips replace
 * their lists and redraw every row. Binding is what sets selectedChip and selectedPosition from
 * selectedMoney. A click changes selectedMoney and redraws only the old and new rows. Chip images
 * load asynchronously, and boundChip stops a recycled holder from showing a drawable meant for an
 * earlier chip.
 */
package app.gameui

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextRowBinding
import com.prilelor.elrorio.net.message.NtGameChip
import com.prilelor.elrorio.net.message.NtUserGameChip
import com.prilelor.elrorio.utils.TimeFormatter
import com.prilelor.elrorio.utils.ImageLoader
import app.res.ResourceIds
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class GameChipAdapter : RecyclerView.Adapter<GameChipAdapter.GameChipViewHolder>() {
    /**
     * Set by binding whenever a row's money matches selectedMoney, and by clicks; it stays null
     * until such a row is bound or clicked.
     */
    var selectedChip: NtGameChip? = null
        private set

    private val userChips = ArrayList<NtUserGameChip>()
    /**
     * Selection is keyed by amount, not index, so it survives a list replacement that moves the
     * same amount to another position.
     */
    private var selectedMoney = 0
    /**
     * Starts at 0, so a click before any matching row is bound redraws row 0 as the old selection.
     */
    private var selectedPosition = 0
    private val chips = ArrayList<NtGameChip>()
    private var inflater: LayoutInflater? = null

    fun bindChip(holder: GameChipViewHolder, position: Int) {
        if (chips.size > position) {
            val context = holder.itemView.context
            val chip = chips[position]
            // Example: selectedMoney 500 with chips 100, 500 and 1000 marks only row 1, and
            // binding that row sets selectedPosition to 1.
            if (selectedMoney == chip.money) {
                selectedPosition = position
                selectedChip = chip
                holder.selectionView.isVisible = true
            } else {
                // Invisible rather than gone, so marked and unmarked rows keep the same layout
                // size.
                holder.selectionView.isInvisible = true
            }

            holder.boundChip = chip
            ImageLoader.loadImageInto(context, chip.url, object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // The holder may have been rebound to another chip before the image arrives;
                    // the identity check drops such late results.
                    if (holder.boundChip === chip) holder.moneyText.background = resource
                }
            })

            holder.moneyText.text = TimeFormatter.formatCompactCount(chip.money)

            val chipCount = getChipCount(chip)
            if (chipCount > 0) {
                holder.countBadge.text = "$chipCount"
                holder.countBadge.isVisible = true
            } else {
                // Gone, unlike the selection mark, so the badge takes no space when the user owns
                // none.
                holder.countBadge.isGone = true
            }

            holder.itemView.setOnClickListener { onChipClick(this, chip, position, it) }
        }
    }

    /**
     * Returns the count of the first user chip with the same money, or 0 when none matches; later
     * duplicates are ignored.
     */
    private fun getChipCount(chip: NtGameChip): Int {
        for (userChip in userChips) {
            if (userChip.money == chip.money) return userChip.count
        }
        return 0
    }

    /**
     * Redraws the previous row first so it loses its mark, then records and redraws the new row;
     * clicking the selected row redraws it twice.
     */
    private fun onChipClick(adapter: GameChipAdapter, chip: NtGameChip, position: Int, v: View) {
        adapter.selectedMoney = chip.money
        adapter.selectedChip = chip
        adapter.notifyItemChanged(adapter.selectedPosition)
        adapter.selectedPosition = position
        adapter.notifyItemChanged(position)
    }

    /**
     * Every row is redrawn because any badge count may have changed.
     */
    fun setUserChips(chipsList: List<NtUserGameChip>) {
        userChips.clear()
        userChips.addAll(chipsList)
        notifyDataSetChanged()
    }

    /**
     * An empty list returns early and keeps the current chips and selection. Example: money 300
     * with chips 100 and 500 selects 100.
     */
    fun setChips(chipsList: List<NtGameChip>, money: Int) {
        if (chipsList.isEmpty()) return

        selectedMoney = money
        // Fall back to the first chip when the requested amount is not offered.
        if (chipsList.all { it.money != selectedMoney }) {
            selectedMoney = chipsList[0].money
        }

        chips.clear()
        chips.addAll(chipsList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = chips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameChipViewHolder {
        // Created once from the first parent's context and reused for all later rows.
        if (inflater == null) inflater = LayoutInflater.from(parent.context)
        val binding = TwoTextRowBinding.inflateWithoutParent(inflater!!)
        val relativeLayout: RelativeLayout = binding.rootView
        return GameChipViewHolder(relativeLayout)
    }

    override fun onBindViewHolder(holder: GameChipViewHolder, position: Int) {
        bindChip(holder, position)
    }

    inner class GameChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val moneyText: TextView = itemView.findViewById(ResourceIds.chipMoneyText)
        val selectionView: View = itemView.findViewById(ResourceIds.chipSelectedMark)
        val countBadge: TextView = itemView.findViewById(ResourceIds.chipCountText)
        /**
         * Chip this holder was last bound to; read by the image callback to detect recycling.
         */
        var boundChip: NtGameChip? = null
    }
}
