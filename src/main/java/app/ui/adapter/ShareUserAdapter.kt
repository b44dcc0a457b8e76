/*
 * Lists users a broadcast can be shared with; tapping a row sends a share-to-chat request for that
 * user. On success a toast is shown, and after 500 ms the chat screen opens through ActionRouter
 * with the user's name, id and icon. A non-ok reply shows the server's message if there is one,
 * and request errors are only printed.
 */
package app.ui.adapter

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import actionrouter.ActionRouter

import app.res.LayoutIds
import app.res.ResourceIds
import app.res.StringRes

import com.google.gson.Gson
import com.prilelor.elrorio.model.bean.ItemShareUser
import com.prilelor.elrorio.model.common.CommonLiveApiImpl
import com.prilelor.elrorio.utils.GeneralPreference
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.ToastUtils

class ShareUserAdapter : RecyclerView.Adapter<ShareUserAdapter.ShareUserViewHolder>() {
    private val items = mutableListOf<ItemShareUser>()

    class ShareUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(ResourceIds.title)
        val userIcon: ImageView = itemView.findViewById(ResourceIds.userIcon)
    }



    /**
     * Builds the request as a JSON map: the uid must be non-null or the !! throws, objectId comes
     * from GeneralPreference and objectType is fixed.
     */
    private fun shareUser(view: View, item: ItemShareUser) {
        val activity = view.context
        val params = HashMap<String, String>().apply {
            put("uids", item.uid!!)
            put("objectId", GeneralPreference.getFunId(activity))
            put("objectType", "4")
        }
        CommonLiveApiImpl.shareToChat(Gson().toJson(params)).subscribe({
            if (it.isOk) {
                ToastUtils.showShort(activity, activity.getString(StringRes.shareSuccessMessage))
                // Opening the chat waits 500 ms after the toast and runs through the row view's
                // message queue.
                view.postDelayed({
                    // Each value is URL-encoded so spaces or & in a name cannot break the query;
                    // funId and uid both carry the item's uid.
                    ActionRouter.startActivityWithFallback(
                        activity,
                        "app://action/com.norterix.amo.Chat?name=${Uri.encode(item.userName)}&funId=${Uri.encode(item.uid)}&uid=${Uri.encode(item.uid)}&icon=" +
                            "${Uri.encode(item.avatar)}&from=share_broadcaster&backToMain=false",
                        null
                    )
                }, 500L)
            } else {
                // An empty or null message shows no toast.
                if (!TextUtils.isEmpty(it.message)) {
                    ToastUtils.showShort(activity, it.message)
                }
            }
        }, {
            it.printStackTrace()
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ShareUserViewHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.userName
        ImageLoader.loadImage(holder.itemView.context, item.avatar, holder.userIcon)
        holder.itemView.setOnClickListener {
            // Uses the item captured at bind time, so the tapped row's user is shared.
            shareUser(holder.itemView, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareUserViewHolder {
        return ShareUserViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.itemShareUser, null))
    }

    /**
     * Always appends; nothing here clears earlier rows.
     */
    fun setData(data: MutableList<ItemShareUser>) {
        this.items.addAll(data)
        notifyDataSetChanged()
    }
}
