/*
 * Binds one PhoneAreaData row. ImageLoader fills the country image, the name and prefix fill two
 * TextViews, and a tap publishes the entry on the EventBus as a MomentPayload. bindItem casts the
 * untyped adapter item and forwards to bind.
 */
package app.phonecode.cards

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norterix.amo.R
import com.norterix.amo.model.retrofit.phonecodesearch.PhoneAreaData
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import app.moment.payload.MomentPayload

class PhoneAreaItemViewHolder(itemView: View?) : BaseCardItemViewHolder(itemView) {
    override fun bindItem(
        adapter: BaseCardAdapter,
        item: Any?,
        position: Int,
        cardType: Int,
        vararg extras: String
    ) {
        // An item of any other type fails the cast, while a null item passes through.
        bind(adapter, item as PhoneAreaData?, position, cardType, *extras)
    }

    fun bind(
        adapter: BaseCardAdapter,
        item: PhoneAreaData?,
        position: Int,
        cardType: Int,
        vararg extras: String
    ) {
        val code = (itemView.findViewById<View>(R.id.t1) as TextView)
        val prefix = (itemView.findViewById<View>(R.id.o1) as TextView)
        val countryLogo = (itemView.findViewById<View>(R.id.r1) as ImageView)
        ImageLoader.loadImage(itemView.context, item?.countryUrl, countryLogo)
        code.text = item?.countryName
        prefix.text = item?.phonePrefix
        // The listener is reset on each bind, so a recycled view posts the entry it shows now.
        itemView.setOnClickListener { view -> postSelection(item, view) }
    }

    private fun postSelection(item: PhoneAreaData?, view: View?) {
        EventBus.getEventBus().sendEvent(MomentPayload.ofPhoneArea(item))
    }
}
