/*
 * Binds one PK room row: its name, its cover, an optional tag, and an invite control whose look
 * and tap action depend on how long ago this room was invited. bindResult looks up the room's
 * invite state in GameStateCache. updateInviteView then picks one of four states: the invite
 * button, a seconds countdown, waiting, or the invite button again after 120 s. The countdown runs
 * on an InviteCountdownTimer that writes into this holder's views each second. The holder keeps
 * one timer and cancels it whenever updateInviteView runs.
 */
package app.pk.card

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.prilelor.apisdk.utils.Utils
import com.prilelor.elrorio.model.game.pk.FloatInviteState
import com.prilelor.elrorio.model.game.pk.FloatPkResult
import com.prilelor.elrorio.model.useage.UsageApiImpl
import com.prilelor.elrorio.net.message.NtPkInitiateRequest
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.game.GameStateCache
import com.prilelor.uikit.view.cardbase.BaseCardAdapter
import com.prilelor.uikit.view.cardbase.BaseCardItemViewHolder
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.StringRes

class FloatPkViewHolder(itemView: View) : BaseCardItemViewHolder(itemView) {

    private val roomNameView: TextView? = itemView.findViewById(ResourceIds.roomName)
    val tagView: TextView? = itemView.findViewById(ResourceIds.roomTag)
    val timeView: TextView? = itemView.findViewById(ResourceIds.inviteState)
    private val coverView: ImageView? = itemView.findViewById(ResourceIds.roomCover)

    /**
     * This is the invite state for the bound room, refreshed on each bind. The click handlers read
     * it again at tap time.
     */
    private var invite: FloatInviteState? = null
    private var countDownTimer: CountDownTimer? = null

    override fun bindItem(adapter: BaseCardAdapter?, data: Any?, position: Int, viewType: Int, vararg extras: String) {
        bindResult(adapter, data as FloatPkResult?, position, viewType, *extras)
    }

    /**
     * Maps "1", "2" and "3" to recent, recommend and search. Null or any other value gives an
     * empty string, which is then passed to the click report.
     */
    private fun toSourceName(input: String?): String {
        var result = ""
        if (input == null) {
            return ""
        }

        try {
            when (input) {
                "1" -> result = "recent"
                "2" -> result = "recommend"
                "3" -> result = "search"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun bindResult(adapter: BaseCardAdapter?, result: FloatPkResult?, position: Int, viewType: Int, vararg extras: String) {
        if (result != null) {
            try {
                // A missing entry for this room leaves invite null, which sends updateInviteView
                // to the invite-button branch.
                invite = GameStateCache.getInviteStates()[result.roomId]
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val mInvitedRoomId = invite?.invitingRoomId
            Utils.logD("BindItemDebug", "mInvitedRoomId : $mInvitedRoomId  mInvitedRoomTime : ${invite?.elapsedMillis}")

            val context = itemView?.context
            roomNameView?.text = result.roomName
            ImageLoader.loadImage(context, result.roomCover, coverView)

            if (!TextUtils.isEmpty(result.tag)) {
                tagView?.text = result.tag
                tagView?.visibility = View.VISIBLE
            } else {
                tagView?.visibility = View.GONE
            }
            // extras must hold at least two entries, or this index throws. Index 1 is the source
            // code that gets translated.
            val sourceName = toSourceName(extras[1])
            updateInviteView(result, sourceName)
        }
    }

    private fun updateInviteView(result: FloatPkResult?, sourceName: String?) {
        // Stops any countdown left over from an earlier binding before the views are rewritten.
        cancelCountdown()

        val context = itemView?.context

        // No pending invite to this room: show the invite button
        if (invite == null || invite!!.invitingRoomId != result?.roomId) {
            timeView?.setBackgroundResource(DrawableIds.inviteBackground)
            timeView?.setTextColor(Color.WHITE)
            timeView?.text = context?.getString(StringRes.invite)
            // Tapping reports the list click with the source name and sends a REQUEST invite for
            // this room.
            itemView.setOnClickListener { v ->
                val reportType = "event_pk_invite_list_click"
                UsageApiImpl.get().report(itemView?.context, reportType, sourceName)
                GameMessageUtils.sendPkInitiateInvite(NtPkInitiateRequest.RequestType.REQUEST, result?.roomId)
            }
            return
        }

        // First 7 s after inviting: countdown; until 120 s: waiting; afterwards the invite can be sent again
        val time = System.currentTimeMillis() - invite!!.realStartTime
        if (time < 7000L) {
            timeView?.setBackgroundResource(DrawableIds.inviteWaitingBackground)
            timeView?.setTextColor(-5209088)
            timeView?.text = "${(7000L - time) / 1000L}s"
            startCountdown(7000L - time, result?.tag)
            // This replaces any listener from an earlier state, so taps do nothing during the
            // countdown.
            itemView.setOnClickListener { v ->
                // ignore
            }
        } else if (time in 7000L..119999L) {
            timeView?.setBackgroundResource(DrawableIds.inviteWaitingBackground)
            timeView?.setTextColor(-5209088)
            timeView?.text = context?.getString(StringRes.inviteWaiting)
            itemView.setOnClickListener { v ->
                Toast.makeText(v.context, String.format(v.context.getString(StringRes.inviteWaitTip), if (System.currentTimeMillis() - invite!!.realStartTime <= 60000L) "2" else "1"), Toast.LENGTH_SHORT).show()
            }
        } else if (time >= 120000L) {
            timeView?.setBackgroundResource(DrawableIds.inviteBackground)
            timeView?.setTextColor(Color.WHITE)
            timeView?.text = context?.getString(StringRes.invite)
            itemView.setOnClickListener { v ->
                val reportType = "event_pk_invite_list_click"
                UsageApiImpl.get().report(itemView?.context, reportType, sourceName)
                GameMessageUtils.sendPkInitiateInvite(NtPkInitiateRequest.RequestType.REQUEST, result?.roomId)
            }
        }
    }

    private fun startCountdown(millisUtilFinished: Long, tag: String?) {
        // Cancelling first means only one timer per holder is live at a time.
        cancelCountdown()
        countDownTimer = InviteCountdownTimer(millisUtilFinished, this, tag)
        countDownTimer!!.start()
    }

    private fun cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    /**
     * A nested timer that ticks every second and writes into the host holder's views. It keeps the
     * tag passed at start so that onFinish can restore it.
     */
    class InviteCountdownTimer(
        millisInFuture: Long,
        private val host: FloatPkViewHolder,
        private val tag: String?
    ) : CountDownTimer(millisInFuture, 1000L) {

        override fun onTick(millisUntilFinished: Long) {
            // While counting, the tag slot shows the inviting text in place of the room tag.
            host.tagView?.text = host.itemView?.context?.getString(StringRes.inviting)
            host.tagView?.visibility = View.VISIBLE
            host.timeView?.text = "${(millisUntilFinished / 1000L)}s"
        }

        /**
         * At the end, the row switches to the waiting text and the same tap toast as the 7 to 120
         * s branch of updateInviteView. It keeps the background and text colour that the countdown
         * branch already set.
         */
        override fun onFinish() {
            if (!TextUtils.isEmpty(tag)) {
                host.tagView?.text = tag
                host.tagView?.visibility = View.VISIBLE
            } else {
                host.tagView?.visibility = View.GONE
            }

            host.timeView?.text = host.itemView?.context?.getString(StringRes.inviteWaiting)

            host.itemView?.setOnClickListener { v ->
                Toast.makeText(v.context, String.format(v.context.getString(StringRes.inviteWaitTip), if (System.currentTimeMillis() - host.invite!!.realStartTime <= 60000L) "2" else "1"), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
