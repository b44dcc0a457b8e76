/*
 * Shows a ranked list of users in a RecyclerView, each row with a rank badge or number, avatar,
 * name and score, and requests that user's info when a row is tapped. setDatas fills the backing
 * list and refreshes, onCreateViewHolder inflates rows and onBindViewHolder fills each row from
 * the list entry at its position.
 */
package com.prilelor.elrorio.model.game.calculator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import res.ResourceLayouts
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.GameMessageUtils

class CalculatorAdapter : RecyclerView.Adapter<CalculatorAdapter.ViewHolder>() {

    private var mInflater: LayoutInflater? = null
    /**
     * Only grows: setDatas appends, so rows from earlier calls stay ahead of the new ones.
     */
    private val mCalculatorList = ArrayList<CalculatorUser>()

    override fun getItemCount(): Int {
        return mCalculatorList.size
    }

    fun setDatas(users : List<CalculatorUser>){
        mCalculatorList.addAll(users);
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list is skipped, leaving the holder's previous content in
        // place.
        if(mCalculatorList.size > position) {
            val calculatorUser = mCalculatorList[position]
            val context = holder.itemView.context
            // A rank of 3 or below, e.g. rank 2, shows the image from rankIcon and hides the
            // number; rank 7 hides the image and shows the text 7.
            if (calculatorUser.rank <= 3) {
                holder.rankIcon.visibility = View.VISIBLE
                holder.rankCount.visibility = View.GONE
                ImageLoader.loadImage(context, calculatorUser.rankIcon, holder.rankIcon)
            } else {
                holder.rankIcon.visibility = View.GONE
                holder.rankCount.visibility = View.VISIBLE
                holder.rankCount.text = calculatorUser.rank.toString()
            }

            ImageLoader.loadImage(context, calculatorUser.headUrl, holder.userIcon);
            holder.userName.text = calculatorUser.name
            // A null score sets null text, which the TextView shows as empty.
            holder.contributeCount.text = calculatorUser.score?.toString()
            //------------点击事件----------------
            holder.itemView.setOnClickListener {
                // The listener is replaced on every bind, so a recycled row sends the uid of the
                // user last bound to it.
                GameMessageUtils.sendGetUserInfo(calculatorUser.uid, "chat_item")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is created from the first parent's context and reused for later rows.
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.context)
        }
        return ViewHolder(mInflater?.inflate(ResourceLayouts.item_calculator, parent, false)!!)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //--------排名----------------
        var rankIcon: ImageView = itemView.findViewById(ResourceIds.iv_rank)
        var rankCount: TextView = itemView.findViewById(ResourceIds.tv_rank)
        //-------名字-----------------
        var userIcon: ImageView = itemView.findViewById(ResourceIds.iv_user_icon)
        var userName: TextView = itemView.findViewById(ResourceIds.tv_user_name)
        //---------贡献值-------------
        var contributeCount: TextView = itemView.findViewById(ResourceIds.tv_contribute_count)
    }

}
