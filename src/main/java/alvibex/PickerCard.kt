/*
 * Wraps a picker list as a single-item card for the card framework and creates the view holder
 * that shows it. The whole list is stored as one element of cardData, so the card adapter binds
 * one item whose data is the list itself, which PickerViewHolder casts back to a list. The card
 * keeps the most recently created PickerViewHolder so that updateData can push a new selection
 * into it, and the selection listener passed in is handed to every holder it creates.
 */
package alvibex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ResourceIds2
import com.prilelor.uikit.view.cardbase.BaseCard
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import cardholder.PlaceholderViewHolder

class PickerCard(
    list: List<*>?,
    selectedPosition: Int,
    cardsLocation: Int,
    selectListener: PickerViewHolder.OnSelectListener
) : BaseCard() {
    /**
     * Holds at most one element: the list itself, not its items.
     */
    private val cardData = arrayListOf<Any>()

    private var selectedPosition = 0
    private var viewHolder: PickerViewHolder? = null
    private var cardsLocation: Int? = 0
    private var inflater: LayoutInflater? = null
    private var selectListener: PickerViewHolder.OnSelectListener? = null

    init {
        this.selectedPosition = selectedPosition
        this.cardsLocation = cardsLocation
        this.selectListener = selectListener
        if (list != null) {
            cardData.clear()
            cardData.add(list)
        }
        viewHolder?.setSelectedIndex(0)
    }

    /**
     * A null list leaves both data and selection unchanged; otherwise the new selection is kept
     * for holders created later and pushed into the current holder, which only records the index
     * until its next bind.
     */
    fun updateData(list: List<*>?, selectedPosition: Int) {
        if (list != null) {
            cardData.clear()
            cardData.add(list)
            this.selectedPosition = selectedPosition
            viewHolder?.setSelectedIndex(selectedPosition)
        }
    }

    override fun getCardData(): List<Any?> {
        return cardData
    }

    override fun setCardData(list: List<Any?>?) {
    }

    override fun getCardsLocation(): Int? {
        return cardsLocation!!
    }

    override fun setCardsLocation(location: Int) {
    }

    /**
     * The inflater is created from the first parent seen and reused by all three view-holder
     * factories.
     */
    override fun getDefaultViewHolder(parent: ViewGroup?): BaseCardItemViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }
        return PlaceholderViewHolder(inflater?.inflate(ResourceIds2.placeholderCard, null)!!)
    }

    override fun getExtras(): Array<String> {
        return arrayOf()
    }

    override fun setExtras(vararg extras: String?) {
    }

    override fun getHeaderType(): Int {
        return -1
    }

    override fun getHeaderViewHolder(parent: ViewGroup?): BaseCardItemViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }
        return PlaceholderViewHolder(inflater?.inflate(ResourceIds2.placeholderCard, null)!!)
    }

    override fun getItemType(): Int {
        return 106
    }

    override fun getItemViewHolder(parent: ViewGroup?): BaseCardItemViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }
        // selectListener is set in init from a non-null parameter, so the !! holds.
        val viewHolder = PickerViewHolder(
            inflater?.inflate(ResourceIds2.pickerCard, null)!!,
            selectedPosition,
            selectListener!!
        )
        // Remembered so updateData reaches this holder; a later call replaces the reference.
        this.viewHolder = viewHolder
        return viewHolder
    }
}
