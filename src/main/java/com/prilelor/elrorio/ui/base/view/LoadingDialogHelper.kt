/*
 * Shows a loading dialog that cannot be cancelled by back or outside touch, with a counter text
 * that goes up by one each second starting at zero. show saves the source values, dismisses any
 * earlier dialog and cancels its timer, then builds the new dialog, starts the counter and wires
 * the dismiss listener and close button. The close button reports the saved values before
 * dismissing, and dismissing the current dialog cancels its timer. A single shared instance lives
 * in the companion object.
 */
package com.prilelor.elrorio.ui.base.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableIds
import res.LayoutIds
import app.res.StringRes
import res.ViewIds
import com.prilelor.elrorio.utils.GameMessageUtils
import com.prilelor.elrorio.utils.ImageLoader
import java.util.Timer
import java.util.TimerTask

class LoadingDialogHelper {
	private var dialog: Dialog? = null
	private var timer: Timer? = null
	private var source = ""
	private var sourceType = 0

	fun dismiss() {
		dialog?.dismiss()
		timer?.cancel()
	}

	private fun onDialogDismiss(di: DialogInterface) {
		// The identity check means a late dismiss callback from a dialog that a newer show call
		// has replaced leaves the newer timer running.
		if (di === dialog) {
			timer?.cancel()
		}
	}

	private fun onCloseClick(view: View) {
		// The report uses the sourceType and source saved by the most recent show call.
		GameMessageUtils.sendGameMatch(sourceType, 1, source)
		kotlin.runCatching {
			dialog?.dismiss()
		}
	}

	fun show(activity: Activity, sourceType: Int, from: String) {
		if (activity.isFinishing) {
			return
		}
		this.sourceType = sourceType
		this.source = from
		// If dismissing the earlier dialog throws, show stops here, but the new source values are
		// already stored.
		if (kotlin.runCatching { dialog?.dismiss() }.isFailure) {
			return
		}
		timer?.cancel()
		// The timer task captures and increments this local, so every show call restarts the count
		// at 0.
		var countI = 0
		val v = activity.layoutInflater.inflate(LayoutIds.dialog_loading, null)
		dialog = DialogHelper.createDialog(activity, v, 286, 0)
		dialog?.window?.setBackgroundDrawableResource(DrawableIds.dialog_background)
		dialog?.setCancelable(false)
		dialog?.setCanceledOnTouchOutside(false)
		// If show throws, no timer or listeners are attached, though the failed dialog stays
		// referenced by the dialog field.
		if (kotlin.runCatching { dialog?.show() }.isFailure) {
			return
		}
		val close = v.findViewById<TextView>(ViewIds.close)
		val countView = v.findViewById<View>(ViewIds.count_text)
		val glow = v.findViewById<ImageView>(ViewIds.loading_image)
		ImageLoader.loadResourceForActivity(activity, DrawableIds.loading_animation, glow)

		// Updates the counter text once per second
		timer = Timer()
		timer?.apply {
			class CountTimerTask : TimerTask() {
				override fun run() {
					// Timer runs tasks on its own background thread, so the text update is posted
					// to the UI thread.
					activity.runOnUiThread {
						updateCountText(countView, countI++, activity)
					}
				}

				private fun updateCountText(textView: View?, countI: Int, activity: Activity) {
					(textView as TextView).text = "$countI ${activity.getString(StringRes.count_suffix)}"
				}
			}
			// With no delay and a 1000 ms period, the text reads 0, 1, 2 and so on, one second
			// apart.
			schedule(CountTimerTask(), 0, 1000)
		}
		dialog?.setOnDismissListener { di -> onDialogDismiss(di) }
		close.setOnClickListener { view -> onCloseClick(view) }
	}

	companion object {
		private var instance: LoadingDialogHelper? = null
		/**
		 * A new helper is created only while the stored instance is null, so repeated calls return
		 * the same object.
		 */
		fun getOrCreate(): LoadingDialogHelper {
			if (getInstance() == null) {
				setInstance(LoadingDialogHelper())
			}
			return getInstance()!!
		}

		fun getInstance(): LoadingDialogHelper? {
			return instance
		}

		fun setInstance(instance: LoadingDialogHelper?) {
			Companion.instance = instance
		}
	}
}
