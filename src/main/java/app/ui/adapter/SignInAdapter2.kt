/*
 * Shows a grid of daily sign-in items, each drawn by its state. State 2 is drawn as claimed, 1 as
 * ready with a looping pulse on its container, and 0 as pending. Running animators are kept per
 * container view, so binding a recycled row first stops any pulse left over from its previous
 * item. Tapping a ready item reports the click, marks it claimed and posts the sign-in. Success
 * shows a reward dialog and sends a room event, while failure makes the item ready again. In a
 * grid, position 6 takes two spans.
 */
package app.ui.adapter

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.RoomEvent
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import com.prilelor.apisdk.rxbus.EventBus
import com.prilelor.elrorio.model.game.board.GameMainApi
import com.prilelor.elrorio.model.game.task.ItemGameSign
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.ui.base.view.DialogHelper
import java.util.HashMap

class SignInAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ItemGameSign>()
    /**
     * Holds at most one animator per view. startPulse stops any existing one before adding its
     * own, and stopPulse removes it and resets the scale to 1.
     */
    private val pulseAnimators = HashMap<View, ValueAnimator>()

    private fun stopPulse(animView: View) {
        pulseAnimators.remove(animView)?.cancel()
        animView.scaleX = 1.0F
        animView.scaleY = 1.0F
    }

    class SignInViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        public val icon: ImageView
        public val dayText: TextView
        public val container: View
        public val crystalText: TextView

        init {
            icon = itemView.findViewById<ImageView>(ResourceIds.signIcon)
            dayText = itemView.findViewById<TextView>(ResourceIds.signDayText)
            container = itemView.findViewById<View>(ResourceIds.signContainer)
            crystalText = itemView.findViewById<TextView>(ResourceIds.signCrystalText)
        }
    }

    fun bindSignItem(holder: SignInViewHolder, position: Int) {
        val item = items.get(position)
        // Clears the listener and pulse left by whatever item this recycled holder showed before;
        // only state 1 sets them again.
        holder.itemView.setOnClickListener(null)
        stopPulse(holder.container)
        holder.dayText.setText(item.day.toString())
        holder.crystalText.setText(item.crystal.toString())
        val state = item.state
        if (state != null && state == 2) {
            val day = item.day
            holder.icon.setImageResource(if (day != null && day == 7) DrawableIds.claimedSignDay7Icon else DrawableIds.claimedSignDayIcon)
            holder.crystalText.setTextColor(Color.parseColor("#9938311f"))
            holder.container.setBackground(holder.itemView.getContext().getDrawable(DrawableIds.signBgClaimed))
            // Returning here keeps a claimed row free of a click listener and a pulse.
            return
        }
        if (state != null && state == 1) {
            startPulse(holder.container)
            val day = item.day
            holder.icon.setImageResource(if (day != null && day == 7) DrawableIds.signDay7Icon else DrawableIds.signDayIcon)
            holder.crystalText.setTextColor(Color.parseColor("#ffffff"))
            holder.container.setBackground(holder.itemView.getContext().getDrawable(DrawableIds.signBgReady))
            // Tapping marks the item claimed and rebinds it before the server call. The reward
            // shows once the request succeeds; a failure makes the item claimable again.
            holder.itemView.setOnClickListener({ view ->
                val currentDay = item.day
                // An item without a day sends nothing and keeps its state.
                val signDay = currentDay ?: return@setOnClickListener
                val dayValue = signDay.toInt()
                val params = HashMap<String, Any>()
                params.put("day", item.day.toString())
                UsageApiImpl.get().reportVn("event_game_sign_click", params, true)
                // The row's context must be an Activity; for any other context this cast throws.
                val activity = holder.itemView.getContext() as Activity
                item.state = 2
                // The row is redrawn as claimed before the request, so it has no listener and a
                // second tap cannot send the sign-in twice.
                this@SignInAdapter2.notifyItemChanged(holder.getAdapterPosition())
                GameMainApi.postGameSignIn(dayValue)
                    .subscribe({
                        item.crystal?.let { DialogHelper.showRewardDialog(activity, it.toLong()) }
                        EventBus.getEventBus().sendEvent(RoomEvent.ofRank(105L, 2))
                    }, {
                        it.printStackTrace()
                        item.state = 1
                        // The item is looked up again instead of using the holder position,
                        // because the holder may show another item by now. If setData has replaced
                        // the list, the lookup gives -1 and nothing is redrawn.
                        val index = items.indexOf(item)
                        if (index >= 0) notifyItemChanged(index)
                    })
            })
            return
        }
        // For a null state or any value other than 0, 1 or 2, only the day and crystal texts are
        // updated; the icon, text color and background stay as they were.
        if (state == null || state != 0) {
            return
        }
        val icon = holder.icon
        val day = item.day
        icon.setImageResource((if (day == null || day != 7)
            DrawableIds.signDayIcon
        else
            DrawableIds.signDay7Icon))
        holder.crystalText.setTextColor(Color.parseColor("#38311f"))
        holder.container.setBackground(holder.itemView.getContext().getDrawable(DrawableIds.signBgPending))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            ResourceIds2.signItemLayout,
            parent,
            false
        )
        return SignInViewHolder(view!!)
    }

    fun startPulse(animView: View) {
        // Stopping first keeps one animator per view when a ready row is bound again.
        stopPulse(animView)
        // Within each 1500 ms run, the scale swings between 0.95 and 1.05 twice and ends on 1.0.
        // Reverse mode then plays each repeat backwards, with no end.
        val animator = ValueAnimator.ofFloat(
            0.95F, 1.05F, 0.95F, 1.05F, 0.95F, 1.0F
        )
        animator.interpolator = LinearInterpolator()
        animator.duration = 1500L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE

        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            animView.scaleX = value
            animView.scaleY = value
        }

        pulseAnimators.put(animView, animator)
        animator.start()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.getLayoutManager()
        // Only a GridLayoutManager gets the span lookup; with any other layout manager, every item
        // keeps its default size.
        if (layoutManager is GridLayoutManager) {
            val gridLayoutManager = layoutManager as GridLayoutManager
            gridLayoutManager.setSpanSizeLookup(SignInSpanSizeLookup())
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount())
        }
    }

    override fun getItemCount(): Int = items.size

    class SignInSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        // The seventh day spans two columns
        override fun getSpanSize(position: Int): Int {
            return if (position == 6) 2 else 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindSignItem(holder as SignInViewHolder, position)
    }

    fun setData(data: List<ItemGameSign>) {
        // Replaces all items, even with an empty list, and redraws every row.
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }


}
