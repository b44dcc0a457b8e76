/*
 * Adapts one PhoneArea to the BaseCard contract. Its countryList supplies the card's rows, and its
 * continentName is handed out as the only extra. Three factory methods inflate the header, item
 * and default row views. The header holder shows extras[0] as its title.
 */
package app.phonecode.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res.ResourceIds2
import com.norterix.amo.R
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneArea
import com.prilelor.uikit.view.cardbase.BaseCard
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import cardholder.PlaceholderViewHolder

class PhoneAreaCard(
    private val phoneArea: PhoneArea,
    private var cardsLocation: Int
) : BaseCard() {
    /**
     * Created lazily from the first parent passed to any factory, then shared by all three
     * factories.
     */
    private var inflater: LayoutInflater? = null

    override fun getCardData(): List<*>? {
        return phoneArea.countryList
    }

    override fun setCardData(data: List<*>) {

    }

    override fun getCardsLocation(): Int {
        return cardsLocation
    }

    override fun setCardsLocation(location: Int) {
        cardsLocation = location
    }

    override fun setExtras(vararg extras: String) {

    }

    override fun getExtras(): Array<String?> {
        // A null continent name becomes an empty string, so the header always finds an extras[0]
        // to show.
        return arrayOf(phoneArea.continentName ?: "")
    }

    override fun getHeaderType(): Int {
        // Header and item types differ (0 versus 1), which keeps the two kinds of rows apart.
        return 0
    }

    override fun getItemType(): Int {
        return 1
    }

    override fun getDefaultViewHolder(parent: ViewGroup?): BaseCardItemViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }

        // Inflated with no parent, so the layout root gets no layout params from the list it
        // joins.
        return PlaceholderViewHolder(inflater?.inflate(ResourceIds2.N3, null)!!)
    }

    override fun getHeaderViewHolder(parent: ViewGroup?): BaseCardItemViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }

        return PhoneAreaHeaderViewHolder(inflater?.inflate(R.layout.q1, null))
    }

    override fun getItemViewHolder(parent: ViewGroup?): BaseCardItemViewHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent?.context)
        }
        return PhoneAreaItemViewHolder(inflater?.inflate(R.layout.p1, null))
    }
}
