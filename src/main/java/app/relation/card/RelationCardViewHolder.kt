/*
 * Fills one relation card row from a Relation: a time label, the relation's name and avatar, the
 * other party's name and avatar, and the content text. The adapter calls bindItem, which casts its
 * untyped data and hands it to bindRelation. Views are looked up on every bind, and text views the
 * layout lacks are skipped. Image loads go to ImageLoader whether or not their view was found.
 */
package app.relation.card

import android.text.format.Time
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norterix.amo.R
import com.norterix.amo.model.relation.Relation
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder

class RelationCardViewHolder(v: View) : BaseCardItemViewHolder(v) {


    /**
     * Returns without touching any view when data is null, so a recycled row then keeps what its
     * previous binding showed.
     */
    fun bindRelation(adapter: BaseCardAdapter?, data: Relation?, dataPosition: Int, viewType: Int, vararg extra: String) {
        if (data == null) {
            return
        }
        val ctx = this.itemView.context

        val timeObj = Time()
        timeObj.set(data.time)
        var sb: StringBuffer

        val today = Time()
        today.setToNow()
        val timeTV: TextView? = this.itemView.findViewById<TextView>(R.id.Ra)
        // An entry from the device's current calendar day shows hour:minute, with only the minute
        // padded, so hour 9 and minute 5 print 9:05. Older entries show day/month year, with one
        // added because Time counts months from 0.
        if (timeObj.year == today.year && timeObj.month == today.month &&
                timeObj.monthDay == today.monthDay) {
            if (timeTV != null) {
                sb = StringBuffer()
                var hour = timeObj.hour
                var min = timeObj.minute
                sb.append(hour.toString()).append(":")
                if (min < 10) sb.append("0")
                sb.append(min)
                timeTV.text = sb.toString()
            }
        } else {
            if (timeTV != null) {
                sb = StringBuffer()
                var day = timeObj.monthDay
                var month = timeObj.month
                var year = timeObj.year
                sb.append(day.toString()).append("/").append(month + 1).append(" ").append(year)
                timeTV.text = sb.toString()
            }
        }

        val nameTV: TextView? = this.itemView.findViewById<TextView>(R.id.a5)
        if (nameTV != null) {
            nameTV.text = data.name
        }
        val imageIV: ImageView? = this.itemView.findViewById<ImageView>(R.id.Z4)
        ImageLoader.loadImage(ctx, data.avatar, imageIV)
        val ownerNameTV: TextView? = this.itemView.findViewById<TextView>(R.id.W8)
        if (ownerNameTV != null) {
            ownerNameTV.text = data.oppoName
        }
        val ownerImageIV: ImageView? = this.itemView.findViewById<ImageView>(R.id.U8)
        ImageLoader.loadImage(ctx, data.oppoAvatar, ownerImageIV)
        val contentTV: TextView? = this.itemView.findViewById<TextView>(R.id.i1)
        if (contentTV != null) {
            contentTV.text = data.content
        }
    }


    /**
     * The cast throws ClassCastException for non-null data that is not a Relation; null passes
     * through and makes bindRelation return early.
     */
    override fun bindItem(adapter: BaseCardAdapter?, data: Any?, dataPosition: Int, viewType: Int, vararg extra: String) {
        this.bindRelation(adapter, data as Relation?, dataPosition, viewType, *extra)
    }
}
