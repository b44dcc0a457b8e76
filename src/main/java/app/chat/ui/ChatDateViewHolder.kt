/*
 * Binds a chat item's date header. The container stays hidden unless the ChatInfo asks for its
 * time to be shown. When shown, it reads either the localized today string or a day/month year
 * label, chosen by comparing the item's seconds timestamp with the current time. The generic
 * bindItem entry casts its data and forwards it to bindDate.
 */
package app.chat.ui

import android.text.TextUtils
import android.text.format.Time
import android.view.View
import android.widget.TextView
import com.norterix.amo.R
import com.prilelor.im.model.base.ChatInfo
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class ChatDateViewHolder(view: View) : BaseCardItemViewHolder(view) {
    /**
     * Cached today label, filled on the first bind with non-null data, with a literal fallback
     * when the view has no resources.
     */
    private var TODAY : String? = ""

    fun bindDate(
        adapter: BaseCardAdapter?,
        data: ChatInfo?,
        index: Int,
        itemsCount: Int, vararg extras: String
    ) {
        data?.let { it ->
            if(TextUtils.isEmpty(TODAY)) {
                TODAY = itemView?.resources?.getString(R.string.today) ?: "Today"
            }
            val container = itemView.findViewById<View>(R.id.date_container)
            val dateText = itemView.findViewById<TextView>(R.id.date_text)
            container?.visibility = View.GONE
            val time: Time = Time()
            // getTimeStamp is treated as seconds and scaled to milliseconds, and Time.set reads it
            // in the device's default time zone.
            time.set(it.getTimeStamp() * 1000)

            val now: Time = Time()
            now.setToNow()
            if (it.isDisplayTime()!!) {
                container?.visibility = View.VISIBLE;
                val currYear = time.year
                // Same calendar day needs year, month and day of month all to match, so the same
                // date a year earlier fails on year.
                if (currYear == now.year
                    && time.month == now.month && time.monthDay == now.monthDay) {
                    dateText?.setText(itemView.resources.getString(R.string.today))
                } else {
                    // Time.month is zero-based, so a month field of 0 prints as 1, and the label
                    // reads day/month year.
                    dateText?.setText("${time.monthDay}/" +
                            "${time.month + 1} ${currYear}")
                }
            } else {
                container?.visibility = View.GONE;
            }
        }
    }

    override fun bindItem(
        adapter: BaseCardAdapter?,
        data: Any?,
        index: Int,
        itemsCount: Int, extras: Array<String>
    ) {
        // A null data passes the cast and binding then does nothing, but a non-null object that is
        // not a ChatInfo throws ClassCastException.
        bindDate(adapter, data as ChatInfo?, index, itemsCount, *extras)
    }
}
