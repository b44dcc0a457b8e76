/*
 * Builds a PK match ending panel from an NtPkInfoState and styles it by result. The constructor
 * inflates ProfileHeaderBinding into this layout and calls updateUi once, so the view reflects
 * only the state it was built with. On Lose or Even, a five-second CountDownTimer counts down on
 * the button label and then dismisses the dialog. The owner attaches that dialog with setDialog,
 * and both the button click and the countdown's finish dismiss it only if one has been set.
 */
package app.elrorio.pk

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.res.DrawableIds
import app.res.StringRes
import app.ui.binding.ProfileHeaderBinding
import com.prilelor.elrorio.net.message.NtPkGameResult
import com.prilelor.elrorio.net.message.NtPkInfoState
import com.prilelor.elrorio.utils.AppEnvUtils
import com.prilelor.elrorio.utils.LogUtils2
import com.prilelor.elrorio.utils.ImageLoader
import com.prilelor.elrorio.utils.LiveRoomState
import com.prilelor.elrorio.utils.PagUtils

/**
 * The info state is fixed at construction, so showing a different result means building a new
 * view.
 */
class PkEndingView(context: Context, private val info: NtPkInfoState?) : RelativeLayout(context) {

    private lateinit var binding: ProfileHeaderBinding
    /**
     * Holds the running timer so that cancelCountdown can stop it. The field is null when no
     * countdown is active.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Stays null until setDialog is called, and every dismiss call on it is skipped while it is
     * null.
     */
    private var dialog: Dialog? = null

    init {
        binding = ProfileHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        updateUi()
    }

    private fun updateUi() {
        // With no state, the layout keeps its inflated defaults and the button gets no click
        // listener.
        if (info == null) return
        val winning = info.result
        when (winning?.result) {
            NtPkGameResult.Result.Win -> {
                binding.infoContainer.setBackgroundResource(DrawableIds.pkWinHeaderBg)
                binding.footerContainer.setVisibility(View.VISIBLE)
                // On small screens the PAG animation is skipped, but effectView is still made
                // visible on the next line.
                if (!AppEnvUtils.isSmallScreen()) {
                    PagUtils.play(context, binding.effectView, "pk_ending_winner_bg_bmp.pag")
                }
                binding.effectView.setVisibility(View.VISIBLE)
                if (winning!!.getIsShowSpecialEffects()) {
                    // How many entries splitDigits returns decides how many rank icons are shown.
                    // With two entries, genderIcon gets the first, verifiedIcon gets the second,
                    // and bioIcon is hidden.
                    val numbers = LogUtils2.splitDigits(winning.winCombo)
                    if (numbers.size > 2) {
                        binding.genderIcon.setVisibility(View.VISIBLE)
                        binding.genderIcon.setBackgroundResource(LogUtils2.getRankIconRes(numbers[0]))
                        binding.verifiedIcon.setBackgroundResource(LogUtils2.getRankIconRes(numbers[1]))
                        binding.bioIcon.setVisibility(View.VISIBLE)
                        binding.bioIcon.setBackgroundResource(LogUtils2.getRankIconRes(numbers[2]))
                    } else if (numbers.size == 2) {
                        binding.genderIcon.setVisibility(View.VISIBLE)
                        binding.genderIcon.setBackgroundResource(LogUtils2.getRankIconRes(numbers[0]))
                        binding.verifiedIcon.setBackgroundResource(LogUtils2.getRankIconRes(numbers[1]))
                        binding.bioIcon.setVisibility(View.GONE)
                    } else {
                        binding.genderIcon.setVisibility(View.GONE)
                        binding.genderIcon.setBackgroundResource(DrawableIds.pkComboDefault)
                        binding.verifiedIcon.setBackgroundResource(LogUtils2.getRankIconRes(numbers[0]))
                        binding.bioIcon.setVisibility(View.GONE)
                    }
                    binding.bioContainer.setVisibility(View.VISIBLE)
                } else {
                    binding.bioContainer.setVisibility(View.GONE)
                }
                binding.avatarFrame.setBackgroundResource(DrawableIds.pkWinAvatarFrameBg)
                binding.nameView.setBackgroundResource(DrawableIds.pkWinNameBg)
                binding.statsContainer.setBackgroundResource(DrawableIds.pkWinStatsBg)
                binding.verifiedView.setBackgroundResource(DrawableIds.pkWinButtonBg)
                binding.verifiedView.setTextColor(-1610228)
                // Only the Win branch sets a fixed button label here. Lose and Even get their
                // label from the countdown ticks.
                binding.verifiedView.setText(context.getString(StringRes.pkEndingConfirm))
            }
            NtPkGameResult.Result.Lose -> {
                binding.infoContainer.setBackgroundResource(DrawableIds.pkLoseHeaderBg)
                binding.footerContainer.setVisibility(View.GONE)
                binding.effectView.setVisibility(View.GONE)
                binding.avatarFrame.setBackgroundResource(DrawableIds.pkLoseAvatarFrameBg)
                binding.nameView.setBackgroundResource(DrawableIds.pkLoseNameBg)
                binding.statsContainer.setBackgroundResource(DrawableIds.pkLoseStatsBg)
                binding.verifiedView.setBackgroundResource(DrawableIds.pkLoseButtonBg)
                binding.verifiedView.setTextColor(-12039857)
                // Lose and Even style the panel and then start the auto-dismiss countdown. A Win
                // result never starts one.
                startCountdown()
            }
            NtPkGameResult.Result.Even -> {
                binding.infoContainer.setBackgroundResource(DrawableIds.pkEvenHeaderBg)
                binding.footerContainer.setVisibility(View.GONE)
                binding.effectView.setVisibility(View.GONE)
                binding.avatarFrame.setBackgroundResource(DrawableIds.pkEvenAvatarFrameBg)
                binding.nameView.setBackgroundResource(DrawableIds.pkEvenNameBg)
                binding.statsContainer.setBackgroundResource(DrawableIds.pkEvenStatsBg)
                binding.verifiedView.setBackgroundResource(DrawableIds.pkEvenButtonBg)
                binding.verifiedView.setTextColor(-14996311)
                startCountdown()
            }
            else -> {}
        }

        // The listener goes through the companion helper, which reads the dialog field when
        // clicked, so a dialog set after construction is still used.
        binding.verifiedView.setOnClickListener { onDismissClick(this, it) }
        val ctx = getContext()
        val avatarUrl = winning?.avatar
        ImageLoader.loadImage(ctx, avatarUrl, binding.avatarView)
        binding.levelView.setText(winning?.resultDiamonds?.toString())
        val ranks = winning!!.topRanksList
        // Only the first three ranks are bound to views, and any later entries are ignored. With
        // fewer than three ranks, the slots with no rank keep their inflated content.
        for ((index, rank) in ranks.withIndex()) {
            when (index) {
                0 -> {
                    binding.footerText.setText(rank?.userName)
                    binding.likesView.setText(rank?.value?.toString())
                    ImageLoader.loadImage(ctx, rank?.userIcon, binding.badgeView)
                }
                1 -> {
                    binding.bioText.setText(rank?.userName)
                    binding.followersView.setText(rank?.value?.toString())
                    ImageLoader.loadImage(ctx, rank?.userIcon, binding.frameView)
                }
                2 -> {
                    binding.countText.setText(rank?.userName)
                    binding.followingView.setText(rank?.value?.toString())
                    ImageLoader.loadImage(ctx, rank?.userIcon, binding.ringView)
                }
            }
        }
        // The block is shown only when extReward exists, its icon is non-empty, and the live room
        // reports a connection. Otherwise the container is hidden.
        if (winning.extReward?.let { true } != null && !TextUtils.isEmpty(winning.extReward?.icon) && LiveRoomState.getInstance().isConnected) {
            binding.coverContainer.setVisibility(View.VISIBLE)
            val rewardIcon = winning.extReward?.icon
            ImageLoader.loadImage(ctx, rewardIcon, binding.coverView)
            val count = winning.extReward?.count
            // The label is the count with an x prefix, so a count of 3 shows as x3.
            binding.titleView.setText("x${count}")
        } else {
            binding.coverContainer.setVisibility(View.GONE)
        }
    }

    private fun startCountdown() {
        // Any earlier timer is cancelled first, so two timers never write to the button label at
        // once.
        cancelCountdown()
        // The timer runs 5000 ms with a tick every 1000 ms, so the label counts down through whole
        // seconds.
        val timer = object : CountDownTimer(5000L, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction. For example, 4200 ms left shows as (4s)
                // after the confirm text.
                val btn = "${context.getString(StringRes.pkEndingConfirm)}(${millisUntilFinished / 1000}s)"
                binding.verifiedView.setText(btn)
            }

            override fun onFinish() {
                // Any exception from resetting the label or dismissing the dialog is caught and
                // ignored.
                try {
                    val ok = context.getString(StringRes.pkEndingConfirm)
                    binding.verifiedView.setText(ok)
                    dialog?.dismiss()
                } catch (unused: Exception) {
                }
            }
        }
        countdownTimer = timer
        timer.start()
    }

    /**
     * This can be called when no timer is running, since a null timer is skipped. After it runs,
     * the field is null, so a repeat call does nothing.
     */
    fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * Stops the effect animation. It is independent of the countdown, so callers that want both
     * stopped must also call cancelCountdown.
     */
    fun stopAnimation() {
        binding.effectView.stop()
    }

    /**
     * This must be called for the button click and the countdown finish to close anything.
     */
    fun setDialog(dialog: Dialog) {
        this.dialog = dialog
    }

    companion object {
        @JvmStatic
        private fun onDismissClick(pkEndingView: PkEndingView, view: View) {
            val dlg = pkEndingView.dialog
            dlg?.dismiss()
        }
    }
}
