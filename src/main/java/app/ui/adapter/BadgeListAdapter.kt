/*
 * Shows badge icons and opens a full-screen detail dialog when one is tapped. bindItem loads each
 * icon and attaches a click listener that captures that row's ItemBadgeDetail. The dialog shows
 * the name and description, and shows the obtained and valid times only when they are present. It
 * plays newUrl as an SVGA animation or a plain image, and closes from its close button or from a
 * touch outside.
 */
package app.ui.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.ColorRes
import res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.model.badge.ItemBadgeDetail
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ScreenUtils
import com.prilelor.elrorio.utils.SvgaCache
import com.prilelor.uikit.svgaplayer.SVGAImageView

class BadgeListAdapter : RecyclerView.Adapter<BadgeListAdapter.BadgeListViewHolder>() {
    private val items: MutableList<ItemBadgeDetail> = ArrayList<ItemBadgeDetail>()

    private fun onItemClick(
        badgeListViewHolder: BadgeListViewHolder,
        itemBadgeDetail: ItemBadgeDetail,
        view: View
    ) {
        showBadgeDialog(badgeListViewHolder.itemView.getContext(), itemBadgeDetail)
    }

    private fun showBadgeDialog(context: Context?, itemBadgeDetail: ItemBadgeDetail) {
        // No dialog is built without a context or for an Activity that is finishing, and in those
        // cases the show_pop_badge usage report is skipped as well.
        if (context != null && (context !is Activity || !context.isFinishing())) {
            UsageApiImpl.get().reportVn("show_pop_badge", null, true)
            val dialog = Dialog(context)
            val inflate = LayoutInflater.from(context).inflate(LayoutIds.dialogBadgeDetail, null)
            (inflate.findViewById<TextView>(ResourceIds.badgeDialogName)).text = itemBadgeDetail.name
            (inflate.findViewById<TextView>(ResourceIds.badgeDialogDesc)).text = itemBadgeDetail.desc
            val obtainedTimeText = inflate.findViewById<TextView>(ResourceIds.badgeDialogObtainedTime)
            // A null or empty time string hides its row with GONE, so the row takes no space;
            // otherwise the row is made visible and given the text.
            if (TextUtils.isEmpty(itemBadgeDetail.obtainedTime)) {
                obtainedTimeText.visibility = View.GONE
            } else {
                obtainedTimeText.visibility = View.VISIBLE
                obtainedTimeText.text = itemBadgeDetail.obtainedTime
            }
            val validTimeText = inflate.findViewById<TextView>(ResourceIds.badgeDialogValidTime)
            if (TextUtils.isEmpty(itemBadgeDetail.validTime)) {
                validTimeText.visibility = View.GONE
            } else {
                validTimeText.visibility = View.VISIBLE
                validTimeText.text = itemBadgeDetail.validTime
            }
            val animView = inflate.findViewById<SVGAImageView>(ResourceIds.badgeDialogAnim)
            // SVGA URLs go through SvgaCache, and SvgaLoadCallback sets the drawable and starts
            // the animation once loading finishes; any other URL is loaded as a still image into
            // the same view.
            if (LogUtils2.isSvgaFile(itemBadgeDetail.newUrl)) {
                SvgaCache.load(context, itemBadgeDetail.newUrl, SvgaLoadCallback(animView))
            } else {
                ImageLoader.loadImage(context, itemBadgeDetail.newUrl, animView)
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(inflate)
            dialog.setCanceledOnTouchOutside(true)
            // The window may be null, so each change is guarded. The size is set to the cached
            // screen width and height so the dialog covers the whole screen.
            val window = dialog.window
            val attributes = window?.getAttributes()
            attributes?.width = ScreenUtils.getCachedScreenWidth(context)
            attributes?.height = ScreenUtils.getCachedScreenHeight(context)
            if (window != null) {
                window.setAttributes(attributes)
            }
            if (window != null) {
                window.setBackgroundDrawableResource(ColorRes.dialogBackground)
            }
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // The fullscreen, immersive and hide-navigation flags hide the status and navigation
            // bars while the dialog is shown.
            window?.getDecorView()?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            if (window != null) {
                // A dim amount of 0.9 darkens the content behind the dialog almost completely.
                window.setDimAmount(0.9f)
            }
            // Activity contexts go through AppEnvUtils.showDialogSafely, while other contexts call
            // show directly.
            if (context is Activity) {
                AppEnvUtils.showDialogSafely(dialog, context)
            } else {
                dialog.show()
            }
            (inflate.findViewById<View>(ResourceIds.badgeDialogClose)).setOnClickListener { view: View ->
                this.dismissDialog(
                    dialog,
                    view
                )
            }
        }
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    fun bindItem(badgeListViewHolder: BadgeListViewHolder, i: Int) {
        val itemBadgeDetail = items[i]
        ImageLoader.loadImage(
            badgeListViewHolder.itemView.getContext(),
            itemBadgeDetail.icon,
            badgeListViewHolder.icon
        )
        // The listener is replaced on every bind, so a recycled holder always opens the detail of
        // the item it currently shows.
        badgeListViewHolder.icon.setOnClickListener { view ->
            onItemClick(
                badgeListViewHolder,
                itemBadgeDetail,
                view
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BadgeListViewHolder {
        return BadgeListViewHolder(
            LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.itemBadgeList, null)!!
        )
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(badgeListViewHolder: BadgeListViewHolder, i: Int) {
        bindItem(badgeListViewHolder, i)
    }

    /**
     * Replaces all items and redraws every row, because no per-item change is tracked.
     */
    fun setData(data: MutableList<ItemBadgeDetail>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    class BadgeListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView

        init {
            this.icon = view.findViewById<ImageView>(ResourceIds.badgeIcon)
        }
    }


}
