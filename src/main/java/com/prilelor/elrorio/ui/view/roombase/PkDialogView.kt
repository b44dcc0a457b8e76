/*
 * A LinearLayout that inflates a panel and, when built with an NtInvitePk, fills it from the
 * invite and runs a countdown. The panel shows both users' avatars and names, an optional reward
 * icon, the title, the description and a reject caption. The countdown stores the remaining
 * seconds in `second` and writes them into the title view. Detaching cancels the timer.
 * Reattaching restarts it from the last stored `second` while time remains. The attribute-based
 * constructors inflate the panel but leave it unfilled, because no invite is set.
 */
package com.prilelor.elrorio.ui.view.roombase

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.res.StringRes
import app.ui.binding.DetailPanelBinding2
import com.prilelor.elrorio.net.message.NtInvitePk
import com.prilelor.elrorio.utils.ImageLoader

class PkDialogView : LinearLayout {
    private lateinit var binding: DetailPanelBinding2

    /**
     * Starts at 30 and is overwritten on every tick; outside code can read it but not set it.
     */
    var second: Int = 30
        private set

    private var invite: NtInvitePk? = null

    private var timer: CountDownTimer? = null

    constructor(context: Context, pk: NtInvitePk) : super(context) {
        // Must be assigned before bind, since bind only fills the views when invite is non-null.
        invite = pk
        bind(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bind(context)
    }

    fun bind(context: Context) {
        binding = DetailPanelBinding2.inflate(LayoutInflater.from(context), this, true)
        val value = invite
        if (value != null) {
            ImageLoader.loadImage(context, value.fromUser?.avatar, binding.icon)
            ImageLoader.loadImage(context, value.toUser?.avatar, binding.flag)

            // The reward container is shown only when a reward icon is present, so a missing icon
            // leaves no empty frame.
            if (!TextUtils.isEmpty(value.rewardIcon)) {
                binding.container.visibility = VISIBLE
                ImageLoader.loadImage(context, value.rewardIcon, binding.thumbnail)
            } else {
                binding.container.visibility = GONE
            }


            if (!TextUtils.isEmpty(value.title)) {
                binding.actionLabel.text = value.title
            }

            if (!TextUtils.isEmpty(value.desc)) {
                binding.badge?.text = value.desc
            }

            binding.total?.text = value.fromUser?.name
            binding.count?.text = value.toUser?.name

            if (!TextUtils.isEmpty(value.desc)) {
                binding.badge?.text = value.desc
            }
            startCountdown(context, value.second)

            // Below three rejections the ordinary reject text is shown and the detail view hidden.
            // From three up, for example rejectCount 3, the limit text and the detail view are
            // shown.
            if (value.rejectCount < 3) {
                binding.caption?.text = context.getString(StringRes.pkRejectText)
                binding.detail.visibility = View.GONE
            } else {
                binding.caption?.text = context.getString(StringRes.pkRejectLimitText)
                binding.detail.visibility = View.VISIBLE
            }
        }
    }

    private fun startCountdown(context: Context, seconds: Int) {
        // Stops any running timer first, so two timers never write the title at once.
        cancelCountdown()
        // Total time is seconds × 1000 ms with a tick every 1000 ms; 30 seconds gives 30000 ms.
        timer = object : CountDownTimer((seconds * 1000).toLong(), 1000) {
            override fun onFinish() {
                // Zeroing second keeps onAttachedToWindow from restarting a finished countdown.
                second = 0
                binding?.title?.setTextColor(0x99FFFFFF.toInt())
                binding?.title?.text = context.getString(StringRes.pkCountdownFinished)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29400 ms left shows 29.
                val time = millisUntilFinished / 1000
                second = time.toInt()
                val text: String =
                    String.format(context.getString(StringRes.pkCountdownFormat), time)
                binding?.title?.text = text
            }
        }

        timer?.start()
    }

    private fun cancelCountdown() {
        timer?.apply {
            timer?.cancel()
            timer = null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only when no timer exists, an invite is present and time remains, starting from
        // the last ticked value rather than the invite's full duration.
        if (timer == null && invite != null && second > 0) {
            startCountdown(context, second)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops the timer from updating a view that is no longer attached.
        cancelCountdown()
        super.onDetachedFromWindow()
    }
}
