package app.ui.cinema

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ResourceIds
import app.ui.binding.AvatarItemLayoutBinding
import com.prilelor.elrorio.model.cinema.CinemaInfo
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.RoomMessageManager
import com.prilelor.elrorio.utils.ToastUtils

/**
 * Rows of CinemaInfo. The last row also carries the footer.
 */
class CinemaListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<Any> = ArrayList()
    private var refreshListener: Runnable? = null
    private var footerText: String? = null

    /**
     * list must not be null. An empty list keeps the current rows and skips the notify. The new
     * footer then shows only when the last row is next bound.
     */
    fun setData(list: List<CinemaInfo>?, footer: String?) {
        this.footerText = footer
        if (list != null) {
            if (list.isEmpty()) {
                return
            }
        }
        items.clear()
        items.addAll(list!!)
        notifyDataSetChanged()
    }

    fun setRefreshListener(r: Runnable) {
        refreshListener = r
    }

    inner class CinemaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(ResourceIds.cinemaThumbnail)
        val durationText: TextView = itemView.findViewById(ResourceIds.cinemaDuration)
        val title: TextView = itemView.findViewById(ResourceIds.cinemaTitle)
        val index: TextView = itemView.findViewById(ResourceIds.cinemaIndex)
        val avatar: ImageView = itemView.findViewById(ResourceIds.cinemaUserAvatar)
        val userName: TextView = itemView.findViewById(ResourceIds.cinemaUserName)
        val addButton: View = itemView.findViewById(ResourceIds.cinemaAddButton)
        val selectedIndicator: View = itemView.findViewById(ResourceIds.cinemaSelectedIndicator)
        val footerText: TextView = itemView.findViewById(ResourceIds.cinemaFooterText)
        val footerLayout: View = itemView.findViewById(ResourceIds.cinemaFooterLayout)
    }

    override fun getItemCount(): Int = items.size

    private fun bindItem(vh: CinemaViewHolder, position: Int) {
        // Skips positions beyond the current list.
        if (items.size > position) {
            val context = vh.itemView.context
            val item = items[position] as CinemaInfo

            // Shown numbering starts at 1.
            vh.index.text = (position + 1).toString()
            vh.durationText.text = item.getDurationText()
            vh.title.text = item.getTitle()
            ImageLoader.loadImage(context, item.getThumbnail(), vh.thumbnail)
            ImageLoader.loadPlaceholderUrl(
                context,
                item.getUser()?.getAvatar(),
                DrawableIds.defaultAvatar,
                vh.avatar
            )
            vh.userName.text = item.getUser()?.getName()

            // Nothing is sent while no room is current. The list is refreshed only on an ok
            // response.
            vh.addButton.setOnClickListener {
                if (RoomMessageManager.getInstance().currentRoom == null) {
                    return@setOnClickListener
                }
                GameApiImpl.get()
                    .controlCinemaPlayList(
                        RoomMessageManager.getInstance().currentRoom.getId(),
                        2,
                        item.getId()
                    )
                    .subscribe({
                        // Any server message is shown, whether or not the call succeeded.
                        if (!TextUtils.isEmpty(it?.message)) {
                            ToastUtils.showShort(context, it?.message)
                        }
                        if (it != null && it.isOk() && refreshListener != null) {
                            refreshListener!!.run()
                        }
                    }) { it.printStackTrace() }
            }
            // Tapping the row asks the current room to play this item. It needs a current room,
            // like the add button.
            vh.itemView.setOnClickListener {
                if (RoomMessageManager.getInstance().currentRoom == null) {
                    return@setOnClickListener
                }
                GameApiImpl.get()
                    .controlPlay(
                        RoomMessageManager.getInstance().currentRoom.getId(),
                        1,
                        "",
                        item.getId()
                    )
                    .subscribe({
                        if (!TextUtils.isEmpty(it?.message)) {
                            ToastUtils.showShort(context, it?.message)
                        }
                    }) { it.printStackTrace() }
            }

            // Only the item whose id equals pendingCover is highlighted. The else branch resets
            // recycled rows.
            if (RoomMessageManager.getInstance().pendingCover == item.getId()) {
                vh.selectedIndicator.visibility = View.VISIBLE
                vh.title.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        ColorIds.resColorSelected
                    )
                )
            } else {
                vh.selectedIndicator.visibility = View.GONE
                vh.title.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        context,
                        ColorIds.resColorDefault
                    )
                )
            }
            // Assigning sets the whole flag set, so underline is the only paint flag left on the
            // title.
            vh.title.paint.flags = Paint.UNDERLINE_TEXT_FLAG

            // The footer belongs under the last row only. Other rows hide both views because
            // holders are recycled. An empty footerText hides the text but keeps the layout.
            if (items.size - 1 == position) {
                if (!TextUtils.isEmpty(footerText)) {
                    vh.footerText.text = footerText
                    vh.footerText.visibility = View.VISIBLE
                } else {
                    vh.footerText.text = ""
                    vh.footerText.visibility = View.GONE
                }
                vh.footerLayout.visibility = View.VISIBLE
            } else {
                vh.footerText.visibility = View.GONE
                vh.footerLayout.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as CinemaViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CinemaViewHolder {
        // Inflates against the parent for its layout params, but leaves attaching to the
        // RecyclerView.
        val binding = AvatarItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CinemaViewHolder(binding.root)
    }
}
