/*
 * Lists entrances in a RecyclerView, one row per entrance, each showing either an SVGA animation
 * or a static image together with a badge, labels and click handlers. setData replaces the list
 * and redraws every row, and bindEntrance fills a row from the Entrance at its position. The
 * animation view's tag remembers which source it already holds, so rebinding a row with the same
 * source keeps the running animation instead of downloading and restarting it. Row clicks go to
 * GameEntranceClickListener with the callback given to the constructor, while a separate click
 * area opens the lucky-number dialog.
 */
package entrance

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.ResourceIds2
import com.prilelor.elrorio.model.game.GameApiImpl
import com.prilelor.elrorio.model.liveroom.common.entrance.Entrance
import com.prilelor.elrorio.model.liveroom.common.entrance.luckynumber.LuckyNumExt
import com.prilelor.elrorio.net.message.GameId
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.elrorio.utils.UserManager2
import com.prilelor.elrorio.utils.game.GameEntranceClickListener
import com.prilelor.elrorio.utils.retrofit.BasicResponse
import com.prilelor.uikit.svgaplayer.SVGADrawable
import com.prilelor.uikit.svgaplayer.SVGADynamicEntity
import com.prilelor.uikit.svgaplayer.SVGAImageView
import com.prilelor.uikit.svgaplayer.SVGAVideoEntity

class EntranceAdapter(activity: Activity, callback: EntranceClickCallback) :
    RecyclerView.Adapter<EntranceAdapter.EntryViewHolder>() {
    private var inflater: LayoutInflater? = null
    private val activity: Activity = activity
    private val callback: EntranceClickCallback? = callback
    private val entrances: MutableList<Entrance> = ArrayList()

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        if (null == inflater) {
            inflater = LayoutInflater.from(parent.context)
        }
        // Reuses the inflater created from the first parent.
        return EntryViewHolder(inflater?.inflate(ResourceIds2.entranceItem, null)!!)
    }

    override fun getItemCount(): Int {
        return entrances.size
    }

    public override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        bindEntrance(holder, position)
    }

    fun bindEntrance(holder: EntryViewHolder, position: Int) {
        // Positions past the end leave the holder as it is.
        if (position < entrances.size) {
            val entrance = entrances[position]
            if (entrance != null) {
                if (entrance.isNewGame()) {
                    holder.newBadge.visibility = View.VISIBLE
                } else {
                    holder.newBadge.visibility = View.GONE
                }
                // The animation source derived from the entrance name takes priority over
                // entrance.url.
                val svgaUrl = LogUtils2.getEntranceSvgaName(entrance.getName())
                // The animation view is shown by default; only the static image path below
                // switches to iconView.
                holder.animationView.visibility = View.VISIBLE
                holder.iconView.visibility = View.GONE
                // True when the view holds no source yet or a different one; e.g. tag "a" with new
                // source "b" triggers a reload, tag "b" with source "b" does not.
                var reLoadEntrance =
                    holder.animationView.getTag() == null || holder.animationView.getTag() != svgaUrl
                // Path 1: a name-derived animation that is not loaded yet. The tag is set and the
                // old animation stopped before the download starts.
                if (!TextUtils.isEmpty(svgaUrl) && reLoadEntrance) {
                    holder.animationView.setTag(svgaUrl)
                    holder.animationView.stopAnimation()
                    SvgaCache.downloadToCache(
                        holder.itemView.context, svgaUrl,
                        object : SvgaCache.LoadListener {
                            override fun loadFinished(
                                videoItem: SVGAVideoEntity,
                                drawable: SVGADrawable
                            ) {
                                // Property images from the entrance are applied to the dynamic
                                // entity before the drawable is built, so the new drawable carries
                                // them.
                                val dynamicEntity = SVGADynamicEntity()
                                if (entrance.svgaPropertyList != null && entrance.svgaPropertyList.size > 0) {
                                    SvgaCache.applyDynamicImages(
                                        activity,
                                        dynamicEntity,
                                        entrance.svgaPropertyList,
                                        0
                                    )
                                }
                                holder.animationView.setImageDrawable(
                                    SVGADrawable(
                                        videoItem,
                                        dynamicEntity
                                    )
                                )
                                holder.animationView.startAnimation()
                            }

                            override fun loadFailed() {
                            }
                        }
                    )
                } else if (TextUtils.isEmpty(svgaUrl) && !TextUtils.isEmpty(entrance.url)) {
                    // Path 2: no name-derived animation but a url; only urls ending in ".svga" are
                    // loaded as animations.
                    val needShowGif = entrance.url.endsWith(".svga")
                    reLoadEntrance =
                        holder.animationView.getTag() == null || holder.animationView.getTag() != entrance.url
                    if (needShowGif && reLoadEntrance) {
                        holder.animationView.setTag(entrance.url)
                        holder.animationView.stopAnimation()
                        // Same load-and-start steps as path 1, but through loadWithCache with
                        // entrance.url.
                        SvgaCache.loadWithCache(
                            holder.itemView.context,
                            entrance.url,
                            object : SvgaCache.LoadListener {
                                override fun loadFinished(
                                    videoItem: SVGAVideoEntity,
                                    drawable: SVGADrawable
                                ) {
                                    val dynamicEntity = SVGADynamicEntity()
                                    if (entrance.svgaPropertyList != null && entrance.svgaPropertyList.size > 0) {
                                        SvgaCache.applyDynamicImages(
                                            activity,
                                            dynamicEntity,
                                            entrance.svgaPropertyList,
                                            0
                                        )
                                    }
                                    holder.animationView.setImageDrawable(
                                        SVGADrawable(
                                            videoItem,
                                            dynamicEntity
                                        )
                                    )
                                    holder.animationView.startAnimation()
                                }

                                override fun loadFailed() {
                                }
                            }
                        )
                    } else {
                        // Static image: the animation view is stopped and hidden, and the url is
                        // loaded into iconView.
                        holder.animationView.stopAnimation()
                        holder.animationView.visibility = View.GONE
                        holder.iconView.visibility = View.VISIBLE
                        ImageLoader.loadActivityImage(activity, entrance.url, holder.iconView)
                    }
                }

                // The param label is shown only when param is non-empty.
                if (!TextUtils.isEmpty(entrance.param)) {
                    holder.paramLabel.text = entrance.param
                    holder.paramLabel.visibility = View.VISIBLE
                } else {
                    holder.paramLabel.visibility = View.GONE
                }
                // The click area is active only for the lucky-number game while the live room is
                // connected; otherwise it is INVISIBLE, keeping its layout space, and its listener
                // is cleared so a rebound row does not keep an earlier one.
                if (LogUtils2.isLuckyNumberGame(entrance.getName()) && LiveRoomState.getInstance().isConnected()) {
                    holder.clickArea.visibility = View.VISIBLE
                    holder.clickArea.setOnClickListener(LuckyNumberClickListener(entrance))
                } else {
                    holder.clickArea.visibility = View.INVISIBLE
                    holder.clickArea.setOnClickListener(null)
                }
                // The text falls back from entrance.text to a string resource for the game type,
                // and to an empty string when that resource id is 0.
                if (!TextUtils.isEmpty(entrance.text)) {
                    holder.textLabel.text = entrance.text
                } else {
                    if (LogUtils2.getGameTypeRes(entrance.name) != 0) {
                        holder.textLabel.setText(LogUtils2.getGameTypeRes(entrance.name))
                    } else {
                        holder.textLabel.text = ""
                    }
                }
                // callback comes from a non-null constructor parameter, so the !! holds.
                holder.itemView.setOnClickListener(
                    GameEntranceClickListener(
                        entrance, this.callback!!, "BottomEntrance"
                    )
                )
            }
        }
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * show only after another setData.
     */
    fun setData(entrances: List<Entrance>) {
        this.entrances.clear()
        this.entrances.addAll(entrances)
        notifyDataSetChanged()
    }

    interface EntranceClickCallback {
        fun onEntranceClicked()
    }

    inner class EntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val animationView: SVGAImageView = itemView.findViewById<SVGAImageView>(ResourceIds.entranceSvga)
        val iconView: ImageView = itemView.findViewById<ImageView>(ResourceIds.entranceIcon)
        val paramLabel: TextView = itemView.findViewById<TextView>(ResourceIds.entranceParam)
        val textLabel: TextView = itemView.findViewById<TextView>(ResourceIds.entranceText)
        val clickArea: TextView = itemView.findViewById<TextView>(ResourceIds.entranceInfo)

        val newBadge: TextView = itemView.findViewById<TextView>(ResourceIds.entranceNewTag)

        init {
            // These holders are not recycled, so each keeps its own loaded animation and tag.
            setIsRecyclable(false)
        }
    }

    /**
     * Opens the lucky-number dialog with the current room's configuration.
     */
    private class LuckyNumberClickListener(private val entrance: Entrance) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (null != entrance) {
                // The clicked view's context must be an Activity, or the cast throws.
                val activity = v?.context as Activity
                // Acts only when the entrance name equals the lucky-number game id as a string.
                if (entrance.getName() == GameId.LuckyNumber.getNumber().toString()) {
                    // Requests the config for the current room id, which is null when there is no
                    // current room; the dialog opens only if the response carries data, and errors
                    // are only printed.
                    GameApiImpl.get()
                        .getLuckyNumbConfig(UserManager2.getInstance().getCurrentRoom()?.id)
                        .subscribe({ basicResponse: BasicResponse<LuckyNumExt>? ->
                            val luckyNumExt =
                                basicResponse?.data
                            if (null != luckyNumExt) {
                                DialogHelper.showLuckyNumberDialog(activity, luckyNumExt)
                            }
                        }, { result: Throwable? -> result?.printStackTrace() })
                }
            }
        }
    }
}
