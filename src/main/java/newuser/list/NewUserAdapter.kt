/*
 * Lists newly joined users with an avatar, a name and an ID line, and each row's say-hi button
 * opens a chat through ActionRouter. setDatas appends to the held list and refreshes every row,
 * and rows are bound from that list by position.
 */
package newuser.list

import actionrouter.ActionRouter
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import app.res.ResourceIds2
import com.prilelor.elrorio.model.common.newuser.ItemNewUser
import com.prilelor.elrorio.utils.ImageLoader

class NewUserAdapter : RecyclerView.Adapter<NewUserAdapter.NewUserViewHolder>() {
    private val users = ArrayList<ItemNewUser>()

    inner class NewUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(ResourceIds.new_user_avatar)
        val nameView: TextView = itemView.findViewById(ResourceIds.new_user_name)
        val idView: TextView = itemView.findViewById(ResourceIds.new_user_id)
        val sayHiButton: TextView = itemView.findViewById(ResourceIds.say_hi)
    }

    fun setDatas(users: List<ItemNewUser>) {
        // Appends rather than replaces, so passing the same users twice shows them twice.
        this.users.addAll(users)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: NewUserViewHolder, position: Int) {
        val user = users[position]
        holder.nameView.text = user.name
        holder.idView.text = "ID:${user.uid}"
        ImageLoader.loadImageWithFade(holder.itemView.context, user.avatar, holder.avatarView)

        holder.sayHiButton.setOnClickListener {
            // Handle say hi click
            val router =
                "app://action/com.norterix.amo.Chat?name=${Uri.encode(user.name)}&funId=${user.uid}&uid=${user.funUid}&icon=${Uri.encode(user.avatar)}&from=BDNewUserSayHi&backToMain=false"
            // No fallback route is given.
            ActionRouter.startActivityWithFallback(holder.itemView.context, router, null);
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserViewHolder {
        // Inflated against the parent without attaching it, because RecyclerView adds the view
        // itself.
        val itemView = LayoutInflater.from(parent.context).inflate(
            ResourceIds2.item_new_user,
            parent,
            false
        )

        // 创建ViewHolder
        return NewUserViewHolder(itemView)
    }
}
