/*
 * Shows a list card of PK rooms. Row 0 is a header, and later rows are FloatPkResult entries
 * appended through addCardData. getCurrentItemType maps each row to a type, and
 * getViewHolderByType turns that type into a header, room or placeholder holder. Every layout is
 * inflated through one LayoutInflater that is created on first use. getExtras passes the source
 * and location on as strings.
 */
package app.pk.card

import android.view.LayoutInflater
import android.view.ViewGroup
import cardholder.PlaceholderViewHolder
import com.prilelor.elrorio.model.game.pk.FloatPkResult
import com.prilelor.uikit.view.cardbase.BaseCard
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import app.res.ResourceIds2

/**
 * 悬浮 PK 卡片
 */
class FloatPkCard(cardsLocation: Int, private val source: String?) : BaseCard() {

    private var inflater: LayoutInflater? = null
    // Row 0 is the card's header (getCurrentItemType): a header entry holds its place, as in
    // ChatCardList, so that the first room of a list shows.
    private val cardData = arrayListOf<Any>(Unit)
    /**
     * These item types are read from FloatPkResult.itemType. All three share the room layout and
     * FloatPkViewHolder.
     */
    private val recentType = 1
    private val recommendType = 2
    private val searchType = 3

    @Volatile
    private var pendingCards = ArrayList<Any>()

    private var cardsLocation: Int? = cardsLocation

    /**
     * Entries are appended after the header entry, so the first item lands at position 1.
     * setCardData leaves the list unchanged, so addCardData is the only way rows get in.
     */
    fun addCardData(datas: List<Any>) {
        cardData.addAll(datas)
    }

    override fun getItemType(): Int {
        return 0
    }

    override fun setCardData(list: List<Any?>?) {
    }

    override fun getCardData(): List<Any> {
        return cardData
    }

    override fun setCardsLocation(cardsLocation: Int) {
        this.cardsLocation = cardsLocation
    }

    override fun getCardsLocation(): Int? {
        // A location that was never set reads as 0.
        return cardsLocation ?: 0
    }

    override fun getCurrentItemType(data: Any?, position: Int): Int {
        if (position == 0) {
            return headerType
        }
        // Every row after the header must be null or a FloatPkResult, because the cast below
        // throws for any other type. A null row or a null itemType gives -1.
        if (data == null) {
            return -1
        }
        return (data as FloatPkResult).itemType ?: -1
    }

    override fun getHeaderType(): Int {
        return -1
    }

    override fun getItemViewHolder(parent: ViewGroup?): BaseCardItemViewHolder? {
        return null
    }

    /**
     * This accepts every type, so isTypeHere claims all of them and getViewHolderByType does not
     * reach its null return.
     */
    private fun isSupportedType(viewType: Int): Boolean {
        return true
    }

    override fun isTypeHere(viewType: Int): Boolean {
        return viewType == headerType || isSupportedType(viewType)
    }

    override fun getViewHolderByType(parent: ViewGroup?, viewType: Int): BaseCardItemViewHolder? {
        if (viewType == headerType) {
            return getHeaderViewHolder(parent)
        }
        if (isSupportedType(viewType)) {
            return createItemViewHolder(parent, viewType)
        }
        return null
    }

    private fun createItemViewHolder(parent: ViewGroup?, viewType: Int): BaseCardItemViewHolder? {
        when (viewType) {
            recentType, recommendType, searchType -> {
                // The inflater is built from the first parent's context and reused for every later
                // holder in this card.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent?.context)
                }
                val view = inflater!!.inflate(ResourceIds2.roomItemLayout, null)
                return FloatPkViewHolder(view)
            }
        }
        // Unknown item types fall back to the default layout
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }
        val view = inflater!!.inflate(ResourceIds2.defaultItemLayout, null)
        return PlaceholderViewHolder(view)
    }

    override fun getHeaderViewHolder(parent: ViewGroup?): BaseCardItemViewHolder? {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }
        val view = inflater!!.inflate(ResourceIds2.headerLayout, null)
        return PlaceholderViewHolder(view)
    }

    override fun getDefaultViewHolder(parent: ViewGroup?): BaseCardItemViewHolder? {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }
        val view = inflater!!.inflate(ResourceIds2.defaultItemLayout, null)
        return PlaceholderViewHolder(view)
    }

    override fun setExtras(vararg extras: String) {
    }

    override fun getExtras(): Array<String> {
        // The order matters: index 1 holds the location, which is the slot FloatPkViewHolder reads
        // as extras[1]. A null source or location becomes the text "null" through toString.
        return arrayOf(source.toString(), cardsLocation.toString())
    }

}
