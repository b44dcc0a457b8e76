/*
 * Shows the game tasks as rows of icon, description, a progress line and one action button whose
 * label, enabled state and click action follow the task's state. setTaskData replaces the rows and
 * keeps the callback for the go button, and onBindViewHolder picks the button for each state.
 * claim marks a task claimed on the spot and then calls the award API. It shows the reward dialog
 * on success and puts the task back to claimable on failure.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ResourceIds
import com.prilelor.elrorio.model.game.board.GameMainApi
import com.prilelor.elrorio.model.game.task.ItemGameTask
import com.prilelor.elrorio.ui.base.view.DialogHelper
import com.prilelor.elrorio.utils.ImageLoader
import res.LayoutIds
import res.R

/**
 * The game tasks of the task dialog. State 0 is in progress (its button leaves the dialog to go
 * and play), 1 is done and claimable, 2 is claimed.
 */
class GameTaskAdapter : RecyclerView.Adapter<GameTaskAdapter.TaskViewHolder>() {
    /**
     * The adapter's own list; setTaskData clears and refills it, so later changes to the caller's
     * list do not reach the rows.
     */
    private val items = ArrayList<ItemGameTask>()
    private var onGo: Runnable? = null

    class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ResourceIds.itemIcon)
        val describe: TextView = itemView.findViewById(ResourceIds.itemName)
        val progress: TextView = itemView.findViewById(ResourceIds.progressText)
        val action: Button = itemView.findViewById(ResourceIds.actionButton)
    }

    /** A null list shows no tasks; [onGo] closes the dialog. */
    fun setTaskData(list: List<ItemGameTask>?, onGo: Runnable) {
        this.onGo = onGo
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder =
        TaskViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.game_task_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val item = items[position]
        ImageLoader.loadImage(holder.itemView.context, item.icon, holder.icon)
        holder.describe.text = item.describe
        // Missing numbers show as 0: schedule 3, threshold 5 and crystal 20 give "3/5  +20", and
        // all null gives "0/0  +0".
        holder.progress.text = "${item.schedule ?: 0}/${item.threshold ?: 0}  +${item.crystal ?: 0}"
        // Any state other than 1 or 2, null included, gets the go button.
        when (item.state) {
            1 -> {
                holder.action.setText(R.string.task_claim)
                holder.action.isEnabled = true
                // claim gets the holder as well as the item because it needs the row's Activity
                // and position.
                holder.action.setOnClickListener { claim(holder, item) }
            }
            2 -> {
                holder.action.setText(R.string.task_done)
                holder.action.isEnabled = false
            }
            else -> {
                holder.action.setText(R.string.task_go)
                holder.action.isEnabled = true
                holder.action.setOnClickListener { onGo?.run() }
            }
        }
    }

    /** The task shows claimed at once; the reward dialog shows the crystals it gave. */
    private fun claim(holder: TaskViewHolder, item: ItemGameTask) {
        // A task without an id is not claimed and its row stays as it is.
        val taskId = item.taskId ?: return
        // The cast expects the row's context to be an Activity, which the reward dialog is shown
        // on.
        val activity = holder.itemView.context as Activity
        // Setting state 2 and redrawing before the request disables the button at once, so a
        // second tap cannot send another claim while the first is pending.
        item.state = 2
        notifyItemChanged(holder.adapterPosition)
        GameMainApi.postGameTaskAward(taskId).subscribe({
            item.crystal?.let { crystal -> DialogHelper.showRewardDialog(activity, crystal) }
        }, {
            it.printStackTrace()
            // On failure the task returns to claimable. The row is found again with indexOf
            // because the list may have been replaced meanwhile, and nothing is redrawn if the
            // item is gone.
            item.state = 1
            val index = items.indexOf(item)
            if (index >= 0) notifyItemChanged(index)
        })
    }
}
