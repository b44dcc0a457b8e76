/*
 * Shows a list of entrance entries, each as an icon loaded by ImageLoader from the entry's url
 * plus an optional name, and routes to the entry's action when the row is tapped. setDatas
 * replaces the backing list and triggers a full refresh. onBindViewHolder hands off to bindItem,
 * which reads the list by position and fills the two views the ViewHolder found once at creation.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import actionrouter.ActionRouter
import res.LayoutIds
import app.res.ResourceIds

import com.prilelor.elrorio.model.liveroom.common.entrance.Entrance
import com.prilelor.elrorio.utils.ImageLoader

class EntranceListAdapter : RecyclerView.Adapter<EntranceListAdapter.ViewHolder>() {
    private lateinit var mLayoutInflater: LayoutInflater
    /**
     * Null entries are allowed; a null entry still counts toward getItemCount but its row is left
     * unbound.
     */
    private val mData = ArrayList<Entrance?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 初始化LayoutInflater
        if (!::mLayoutInflater.isInitialized) {
            // Created from the first parent's context and reused for every later row.
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        // 使用LayoutInflater加载布局
        val view = mLayoutInflater.inflate(LayoutIds.item_entrance, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        // Positions beyond the end of the list bind nothing instead of throwing.
        if (position < mData.size) {
            val item = mData[position]
            if (item != null) {
                // 加载图标
                ImageLoader.loadImage(holder.itemView.context, item.url, holder.getIcon())
                if (!TextUtils.isEmpty(item.name)) {
                    holder.getNameView().text = item.name
                }
                // The listener captures this item, so each bind installs a fresh listener for the
                // holder's current entry; the entry's defaultAction is passed as the fallback
                // argument to the router.
                holder.itemView.setOnClickListener { v: View ->
                    // 执行 ActionRouter 跳转
                    ActionRouter.startActivityWithFallback(
                            v.context,
                            item.action.action,
                            item.action.defaultAction
                    )
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val icon: ImageView
        private val nameView: TextView

        fun getNameView(): TextView {
            return nameView
        }

        fun getIcon(): ImageView {
            return icon
        }

        init {
            // 获取View中的ImageView和TextView
            icon = itemView.findViewById(ResourceIds.entrance_icon)
            nameView = itemView.findViewById(ResourceIds.entrance_name)
        }
    }

    /**
     * Copies the given entries into mData, so later changes to the caller's list do not reach the
     * adapter until setDatas is called again.
     */
    fun setDatas(inItems: List<Entrance?>) {
        mData.clear()
        mData.addAll(inItems)
        notifyDataSetChanged()
    }
}
