/*
 * Binds a card header by writing the first extra into the title TextView. PhoneAreaCard supplies
 * the continent name as that extra, and the item and position are ignored.
 */
package app.phonecode.cards

import android.view.View
import android.widget.TextView
import com.norterix.amo.R
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class PhoneAreaHeaderViewHolder(itemView: View?) : BaseCardItemViewHolder(itemView) {
    override fun bindItem(
        adapter: BaseCardAdapter,
        item: Any?,
        position: Int,
        cardType: Int,
        vararg extras: String
    ) {
        val title = (itemView.findViewById<View>(R.id.q4) as TextView)
        // Needs at least one extra, since index 0 is read without a size check.
        title.text = extras[0]
    }
}
