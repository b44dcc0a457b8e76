/*
 * Binds a RoomActive into a simpler card that shows the cover, theme, name, subscription count and
 * start time. Review status is checked before activity status: a review status of 0 or 2 keeps the
 * date visible and the divider hidden, whatever the activity status. Otherwise activity status 2
 * replaces the date with the divider view, while 0 and 1 show the date. Views are found once in
 * init and reused on every bind.
 */
package app.rallatro.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ResourceIds
import com.prilelor.elrorio.model.rallatro.RoomActive
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RoomActiveViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {
    private val coverImage: ImageView
    private val themeText: TextView
    private val nameText: TextView
    private val countText: TextView
    private val dateText: TextView
    private val statusDivider: View
    override fun bindItem(baseCardAdapter: BaseCardAdapter?, obj: Any?, i: Int, i2: Int, vararg strArr: String?) {
        // Nullable cast: null reaches the null check below, but a non-null object of another type
        // throws ClassCastException.
        bindRoomActive(baseCardAdapter, obj as RoomActive?, i, i2, *strArr)
    }

    fun bindRoomActive(baseCardAdapter: BaseCardAdapter?, active: RoomActive?, i: Int, i2: Int, vararg strArr: String?) {
        // Logged on every bind, including null ones.
        LogUtils2.logDebug("RoomActiveDebug", "bind detail item")
        // A null item returns before any view is touched, so the previous binding's content stays
        // visible.
        if (active == null) return
        ImageLoader.loadRoundedCornerImage(itemView.context, active.getCover(), coverImage, 8)
        if (TextUtils.isEmpty(active.theme)) {
            themeText.visibility = View.GONE
        } else {
            themeText.visibility = View.VISIBLE
            themeText.setText(active.theme)
        }
        nameText.setText(active.getName())
        countText.setText(Integer.toString(active.subscriptionCount))
        // Same pattern as the item card: hh with a gives 12-hour time with AM or PM, in the
        // device's default time zone, and the begin date is read as epoch milliseconds.
        val simpleDateFormat = SimpleDateFormat("dd/MM yyyy hh:mm a", Locale.US)
        dateText.setText(simpleDateFormat.format(Date(active.getBeginDate().toLong())))
        when (active.reviewStatus) {
            // The early return skips the activity status check, so reviewed-state cards always
            // show the date.
            0, 2 -> {
                dateText.visibility = View.VISIBLE
                statusDivider.visibility = View.GONE
                return
            }
        }
        // Other status values change neither view, so both keep their previous visibility.
        when (active.getAcStatus()) {
            0, 1 -> {
                dateText.visibility = View.VISIBLE
                statusDivider.visibility = View.GONE
            }

            2 -> {
                dateText.visibility = View.GONE
                statusDivider.visibility = View.VISIBLE
            }
        }
    }

    init {
        coverImage = itemView.findViewById(ResourceIds.activeCoverImage)
        themeText = itemView.findViewById(ResourceIds.themeText)
        nameText = itemView.findViewById(ResourceIds.nameText)
        countText = itemView.findViewById(ResourceIds.subscriptionCountText)
        dateText = itemView.findViewById(ResourceIds.beginDateText)
        // Looked up with the same endedView ID that the item card uses for its guest area.
        statusDivider = itemView.findViewById(ResourceIds.endedView)
    }
}
